/*
 * Pairs a non-null title with a list of widgets of any MyAccountWidget kind.
 */
package app.membership2

data class MyAccountResult(
    val title: String,
    val myAccountWidgets: List<MyAccountWidget>,
)
