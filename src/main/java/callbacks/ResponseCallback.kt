/*
 * ApiRequest calls onStart, then getRequestBody and getHeaders while it builds the connection.
 * After that it calls onResponse and onSuccess for a 2xx answer, or onErrorStream and onError for
 * any other code.
 */
package callbacks

import requests.RequestBody
import java.io.InputStream

/**
 * What an ApiRequest reports to. onResponse and onErrorStream run on the request's worker thread,
 * onSuccess and onError on the main thread.
 */
interface ResponseCallback {

    fun onStart()

    fun getHeaders(): HashMap<String, String>?

    /**
     * A body makes the request a POST unless ApiRequest was given a method.
     */
    fun getRequestBody(): RequestBody?

    fun onResponse(response: String?)

    fun onErrorStream(errorStream: InputStream?)

    fun onError(response: String?, responseCode: Int)

    fun onSuccess()
}
