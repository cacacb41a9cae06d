package app.network

import com.priritra.landevia.core.base.model.MobileApiErrorResponse

/**
 * A backend call that did not succeed: the HTTP status code, and the error envelope the server
 * sent, if it could be read.
 */
class ApiErrorException(
    val code: Int,
    val errorResponse: MobileApiErrorResponse?,
) : Exception(errorResponse?.message ?: "HTTP $code")
