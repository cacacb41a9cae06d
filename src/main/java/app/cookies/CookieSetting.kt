/*
 * Value type holding a cookie entry's optional texts and its set, mandatory, tracking and
 * marketing flags.
 */
package app.cookies

data class CookieSetting(
    val id: String?,
    val title: String?,
    val description: String?,
    val isCookieSet: Boolean,
    val isMandatory: Boolean,
    val isTracking: Boolean,
    val isMarketing: Boolean
)
