/*
 * Returns a fresh AndroidFontResolver on every call, with no caching.
 */
package ui.text.platform

object ResolverFactory {
    fun createResolver(): AndroidFontResolver = AndroidFontResolver()
}
