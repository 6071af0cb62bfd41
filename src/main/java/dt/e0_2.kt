package dt

/**
 * A request body that ApiRequest sends: its content type and its bytes.
 */
class e0_2(val contentType: String, val bytes: ByteArray)
