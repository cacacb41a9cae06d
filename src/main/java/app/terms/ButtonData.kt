package app.terms

import ui.components.view.NavigationTarget

/** The accept button of the terms screen. */
data class ButtonData(val target: NavigationTarget) {
    /** The button's text and target, as the terms screen reads them. */
    val label: NavigationTarget get() = target
}
