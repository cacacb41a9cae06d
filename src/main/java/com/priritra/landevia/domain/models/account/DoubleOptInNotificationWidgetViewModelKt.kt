/*
 * Holds the Compose functions for the double opt-in widget, and the JvmName sets the generated
 * class name.
 */
@file:JvmName("DoubleOptInNotificationWidgetViewModelKt")

package com.priritra.landevia.domain.models.account

import androidx.compose.runtime.Composable
import core.ui.theme.AppTheme
import feature.myaccount.widgets.DoubleOptInWidget

@Composable
fun DoubleOptInNotificationPreview() {
    AppTheme {
        DoubleOptInWidget {

        }
    }
}

/**
 * Passes onClose straight to DoubleOptInWidget.
 */
@Composable
fun DoubleOptInNotificationWithViewModel(onClose: () -> Unit) {
    DoubleOptInWidget(
        onClose = onClose
    )
}
