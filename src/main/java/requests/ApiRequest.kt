/*
 * execute runs on the caller's thread, where it calls onStart and checks connectivity, so when
 * offline the onError call comes before execute returns. send runs on the worker shared by every
 * ApiRequest: it builds the connection from the callback's body and headers and posts the final
 * callback to mainThread.
 */
package requests

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util.AppLogger
import app.util.ConnectivityChecker
import callbacks.ResponseCallback
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Sends one HTTP request off the main thread. onStart runs first; a 2xx answer goes to onResponse
 * on the worker thread and then onSuccess on the main thread; any other answer goes to
 * onErrorStream on the worker thread and then onError on the main thread, as does a failure to
 * connect. With no connected network nothing is sent and the request ends in onError.
 *
 * @param method the HTTP method; null means GET, or POST when the callback gives a body.
 */
class ApiRequest(
    private val context: Context,
    private val requestCode: Int,
    private val url: String,
    private val method: String?,
    private val callback: ResponseCallback
) {
    private val mainThread = Handler(Looper.getMainLooper())

    fun execute() {
        callback.onStart()
        if (!ConnectivityChecker.isNetworkConnected(context)) {
            callback.onError("No network connection", NO_RESPONSE)
            return
        }
        worker.execute { send() }
    }

    private fun send() {
        try {
            val body = callback.getRequestBody()
            val connection = URL(url).openConnection() as HttpURLConnection
            // An explicit method wins. For example, null with a body gives POST, null without one
            // gives GET, and "PUT" gives PUT either way.
            connection.requestMethod = method ?: if (body == null) "GET" else "POST"
            // A Content-Type set here is replaced when a body is sent.
            callback.getHeaders()?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            AppLogger.d(TAG, "request $requestCode: ${connection.requestMethod} $url")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", body.contentType)
                connection.outputStream.use { it.write(body.bytes) }
            }
            val code = connection.responseCode
            if (code in 200..299) {
                callback.onResponse(connection.inputStream.bufferedReader().use { it.readText() })
                mainThread.post { callback.onSuccess() }
            } else {
                // Read on the worker, because the posted onError runs later.
                val message = connection.responseMessage
                // errorStream may be null when the server sent no body, and use passes that null
                // through. Otherwise the stream closes as soon as onErrorStream returns, so it
                // must be read there.
                connection.errorStream.use { callback.onErrorStream(it) }
                mainThread.post { callback.onError(message, code) }
            }
        } catch (e: Exception) {
            // Also catches a throw from onResponse; the callback then gets onError in place of
            // onSuccess.
            mainThread.post { callback.onError(e.toString(), NO_RESPONSE) }
        }
    }

    companion object {
        const val TAG = "ApiRequest"

        /** The code onError gets when no HTTP answer came. */
        const val NO_RESPONSE = -1

        /** One worker, so requests are sent in the order they were made. */
        private val worker = Executors.newSingleThreadExecutor { Thread(it, TAG).apply { isDaemon = true } }
    }
}
