package requests

/**
 * A request body that ApiRequest sends: its content type and its bytes.
 */
class RequestBody(val contentType: String, val bytes: ByteArray)
