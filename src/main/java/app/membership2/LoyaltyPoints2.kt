/*
 * Optional points text and value; toString labels it LoyaltyPoints, not LoyaltyPoints2.
 */
package app.membership2

data class LoyaltyPoints2(
    val text: String? = null,
    val value: String? = null
) {
    override fun toString(): String {
        return "LoyaltyPoints(text=$text, value=$value)"
    }
}
