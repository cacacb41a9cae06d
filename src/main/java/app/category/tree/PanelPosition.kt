/*
 * Defines three panel positions as a sealed set visible only within this file.
 */
package app.category.tree

private sealed interface PanelPosition {
    data object Bottom : PanelPosition
    data object Middle : PanelPosition
    data object Top : PanelPosition
}
