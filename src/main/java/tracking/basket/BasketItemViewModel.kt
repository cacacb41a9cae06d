/*
 * Holds one basket line's product details, price, quantity and size as plain values for tracking.
 */
package tracking.basket

data class BasketItemViewModel(
    val identifier: String,
    val name: String,
    val category: String,
    val brand: String,
    val customercolor: String,
    val price: Double,
    val quantity: Long,
    val size: String
) {
}
