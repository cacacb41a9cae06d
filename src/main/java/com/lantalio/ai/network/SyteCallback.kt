/*
 * Turns each call outcome into one SyteResponse passed to onComplete. Status 200 gives a success
 * carrying the body, any other status gives an error with that code and its text, and a thrown
 * failure gives a 503 error with the exception message.
 */
package com.lantalio.ai.network

import com.lantalio.ai.data.SyteResponse

import n.b_2
import n.d_2
import n.r

class SyteCallback<T>(var onComplete: (SyteResponse<T>) -> Unit) : d_2<T> {

    override fun onResponse(call: b_2<T>, response: r<T>) {
        val body = response.a()
        val httpCode = response.b()
        if (httpCode == 200) {
            onComplete(SyteResponse.successResponse(body!!, httpCode))
        } else onComplete(
            SyteResponse.errorResponse(
                httpCode,
                response.d()?.r() ?: ""
            )
        )
    }

    override fun onFailure(call: b_2<T>, t: Throwable) {
        onComplete(
            SyteResponse.error503Response(
                t.message ?: ""
            )
        )
    }
}
