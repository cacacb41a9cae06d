/*
 * Holds an info text link: optional label, header and link, each defaulting to null.
 */
package app.membership2

data class InfoTextLinkEntry(
    val label: String? = null,

    val header: String? = null,

    val link: String? = null
)
