/*
 * Plain exception that carries only a message, with no cause or extra fields.
 */
package app.sdk.proxy

class SdkException(message: String) : Exception(message)
