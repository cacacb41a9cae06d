/*
 * Sign-in outcome; success defaults to false, the other two fields may be null.
 */
package com.priritra.landevia.data.models.account

data class SignInIdentity(
  val success: Boolean = false,
  val accountAlreadyExists: Boolean? = false,
  val errors: Map<String, String>? = emptyMap()
)
