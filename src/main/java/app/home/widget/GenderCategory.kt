/*
 * Gender categories whose fixed position, 0 to 4, also serves as the id.
 */
package app.home.widget

enum class GenderCategory(val position: Int) {
    Women(0),
    Men(1),
    Kids(2),
    Baby(3),
    Other(4);

    val id: Int get() = position
}
