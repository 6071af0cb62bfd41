// Test-side stand-in, not app code: the https handler that the test JVM's setting
// -Djava.protocol.handler.pkgs=tmdb installs (see pom.xml). It routes TMDB's two hosts to the
// TMDB stand-in (TmdbServer) on 127.0.0.1; this closed network reaches no other https host.
package tmdb.https

import tmdb.TmdbServer
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.UnknownHostException

class Handler : URLStreamHandler() {

    override fun openConnection(url: URL): URLConnection {
        if (url.host !in TmdbServer.HOSTS) throw UnknownHostException(url.host)
        // Unlike the JDK's https handler, opens plain HTTP to 127.0.0.1.
        return URL("http", "127.0.0.1", TmdbServer.port, url.file).openConnection()
    }
}
