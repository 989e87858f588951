package app.net.headers

/**
 * A HttpHeader is a simple interface representing a HttpHeader.
 *
 */
interface HttpHeader {

    /**
     * key of the http-Header
     */
    val key: String

    /**
     * value of the http-Header
     */
    val value: String

    /**
     * name of the UserAgent-HttpHeader
     */
    val userAgentName: String
        get() = "User-Agent"
}
