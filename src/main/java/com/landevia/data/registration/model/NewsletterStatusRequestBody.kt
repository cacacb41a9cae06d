/*
 * Request payload that carries a single email address and nothing else.
 */
package com.landevia.data.registration.model

data class NewsletterStatusRequestBody(
    val email: String
)
