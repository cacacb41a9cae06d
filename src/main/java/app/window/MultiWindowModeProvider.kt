package app.window

import C1.a_2

/**
 * Pass the same listener instance to remove that was added.
 */
interface MultiWindowModeProvider {
    fun addOnMultiWindowModeChangedListener(listener: a_2<MultiWindowInfo>)

    fun removeOnMultiWindowModeChangedListener(listener: a_2<MultiWindowInfo>)
}
