package app.terms

import ui.components.view.NavigationTarget

/** The accept button of the terms screen. */
data class ButtonData(val target: NavigationTarget)
