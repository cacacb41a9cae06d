/*
 * Mutable session record: an identifier plus whether it is established.
 */
package com.priritra.landevia.data.models

data class Session(
  var sessionId: String = "",
  var sessionEstablished: Boolean = false
)
