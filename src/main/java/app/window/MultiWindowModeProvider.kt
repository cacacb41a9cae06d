/*
 * Lets callers register and unregister callbacks that receive a MultiWindowInfo when multi-window
 * mode changes.
 */
package app.window

import androidx.core.util.Consumer


interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowInfo>)

    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowInfo>)
}
