/*
 * Holds a button's label, header, background color and link, all optional and defaulting to null.
 */
package app.membership2

data class ButtonEntry (
    val label: String? = null,
    val header: String? = null,
    private val backgroundColor: String? = null,
    val link: String? = null
)
