/*
 * Modifier node that records whether it is attached, setting attached in onAttach and clearing it
 * in onDetach, and prints as <tail>.
 */
package app.layout

import androidx.compose.ui.Modifier

class TailNode : Modifier.Node() {
    init {
        n2(0)
    }

    var attached = false
        private set

    override fun onAttach() {
        attached = true
    }

    override fun onDetach() {
        attached = false
    }

    override fun toString() = "<tail>"
}
