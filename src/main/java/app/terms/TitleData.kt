/*
 * Pairs a title's icon URL with its text, and toString labels it "Title".
 */
package app.terms

data class TitleData(
    val iconURL: String,
    val text: String
) {
    override fun toString(): String = "Title(iconURL=$iconURL, text=$text)"
}
