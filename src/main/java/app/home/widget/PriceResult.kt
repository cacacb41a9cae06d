/*
 * Holds a price split into a main part and a cent part, both stored as strings.
 */
package app.home.widget

data class PriceResult(
    val price: String,
    val cent: String
)

typealias Price = PriceResult
