package app.terms

import ui.components.view.NavigationTarget

/** A link of the terms screen (to the full terms or the privacy policy). */
data class LinkData(val target: NavigationTarget) {
    /** The link, as the terms screen reads it. */
    val navigationTarget: NavigationTarget get() = target
}
