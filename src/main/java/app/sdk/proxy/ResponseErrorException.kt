/*
 * Exception that carries an HTTP status code, a status message and a response body.
 */
package app.sdk.proxy

class ResponseErrorException(private val statusCode: Int, statusMessage: String?, private val body: String?) :
    Exception(statusMessage) {

    /**
     * Two instances are equal when statusCode, message and body all match, so a 404 with "Not
     * Found" and a null body equals any other such instance. hashCode combines the same three
     * fields to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseErrorException) return false

        if (statusCode != other.statusCode) return false
        if (message != other.message) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusCode.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResponseErrorException(statusCode=$statusCode, statusMessage=$message, body=$body)"
    }
}
