/*
 * Two row positions, Initial and Top, visible only in this file.
 */
package ui.components.view

private enum class RowPlacement {
    Initial, Top
}
