// Test-side stand-in, not app code: a small working replacement for TMDB's API and image hosts,
// serving the titles in titles.json and the logo files in images/ on 127.0.0.1. tmdb.https.Handler
// starts it on first use.
package tmdb

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

object TmdbServer {

    val HOSTS = setOf("api.themoviedb.org", "image.tmdb.org")

    private const val NOT_FOUND = "The resource you requested could not be found."

    private val titles: JsonObject =
        javaClass.getResourceAsStream("/tmdb/titles.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }

    val port: Int by lazy {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
        server.address.port
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val image = Regex("/t/p/original/([^/]+)").matchEntire(path)
        if (image != null) {
            val file = javaClass.getResourceAsStream("/tmdb/images/" + image.groupValues[1])
            return if (file == null) error(exchange, 404, 34, NOT_FOUND)
            else send(exchange, 200, "image/png", file.use { it.readBytes() })
        }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (query["api_key"].isNullOrEmpty()) return error(exchange, 401, 7, "Invalid API key: You must be granted a valid key.")
        val title = Regex("/3/(movie|tv)/(\\d+)").matchEntire(path)
        if (title != null) {
            val (kind, id) = title.destructured
            // Returns the stored title whole, whatever append_to_response asks for; TMDB adds
            // images only when append_to_response names them.
            val found = titles.getAsJsonArray(kind).map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
                ?: return error(exchange, 404, 34, NOT_FOUND)
            return send(exchange, 200, "application/json", found.toString().toByteArray())
        }
        if (path == "/3/search/tv") {
            val name = query["query"].orEmpty()
            val results = JsonArray()
            titles.getAsJsonArray("tv").map { it.asJsonObject }
                .filter { name.isNotEmpty() && it.get("name").asString.contains(name, ignoreCase = true) }
                .forEach { show -> results.add(show.deepCopy().apply { remove("images") }) }
            // Always page 1, holding every match, with no total_pages; TMDB returns twenty results
            // a page and includes total_pages.
            val page = JsonObject().apply {
                addProperty("page", 1)
                add("results", results)
                addProperty("total_results", results.size())
            }
            return send(exchange, 200, "application/json", page.toString().toByteArray())
        }
        error(exchange, 404, 34, NOT_FOUND)
    }

    private fun error(exchange: HttpExchange, code: Int, statusCode: Int, message: String) {
        val body = JsonObject().apply {
            addProperty("success", false)
            addProperty("status_code", statusCode)
            addProperty("status_message", message)
        }
        send(exchange, code, "application/json", body.toString().toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
