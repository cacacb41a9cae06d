/*
 * Holds the single notification to display as observable state, where null means none. Showing or
 * clearing a message overwrites the value, so only the latest one survives.
 */
package com.priritra.landevia.view.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import home.snackbar.NotificationData
import androidx.lifecycle.ViewModel as BaseViewModel

class MessageViewModel : BaseViewModel() {
    private val mutableMessage = MutableStateFlow<NotificationData?>(null)
    val message = mutableMessage as StateFlow<NotificationData?>

    fun clearMessage() {
        mutableMessage.value = null
    }

    fun showMessage(message: NotificationData) {
        mutableMessage.value = message
    }
}
