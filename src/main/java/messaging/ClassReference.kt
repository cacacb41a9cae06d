/*
 * Keeps a Class object in a private property and exposes nothing else.
 */
package messaging

internal class ClassReference(private val klass: Class<*>)
