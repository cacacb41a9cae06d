/*
 * Builds and shows AlertDialogs whose texts come either as ready strings or as string resource
 * IDs. Every button handler runs the caller's callback first and only then dismisses the dialog.
 * The Context extension takes its theme from the given DialogStyle, while the other four functions
 * read DialogThemeHolder.theme. None of them registers a cancel listener, so closing a dialog by
 * back press or outside tap runs no callback.
 */
package app.ui.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import myaccount.DialogStyle

/** Shows [message] with an OK button, in the dialog [style]. */
fun Context.showMessageDialog(message: String?, style: DialogStyle, onPositiveButtonClick: () -> Unit) {
    // The message may be null, and the button label is the platform's android.R.string.ok string.
    AlertDialog.Builder(this, style.theme)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            onPositiveButtonClick.invoke()
            // Dismissing after the callback means that a callback which throws leaves the dialog
            // on screen.
            dialog.dismiss()
        }
        .show()
}

// Function to show a two-button dialog
fun showTwoButtonDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveButtonText: Int,
    @StringRes negativeButtonText: Int,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // The title, the message and both button labels are resource IDs, which the builder resolves
    // through the context.
    AlertDialog.Builder(context, DialogThemeHolder.theme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ ->
            onPositiveButtonClick.invoke()
            dialog.dismiss()
        }
        .setNegativeButton(negativeButtonText) { dialog, _ ->
            onNegativeButtonClick.invoke()
            dialog.dismiss()
        }
        .setCancelable(true)
        .show()
}

// Function to show a dialog with a single button
fun showPositiveDialog(
    context: Context,
    @StringRes message: Int,
    @StringRes positiveButtonText: Int,
    onPositiveButtonClick: () -> Unit
) {
    // Single-button variant where both the message and the label are resource IDs.
    AlertDialog.Builder(context, DialogThemeHolder.theme)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ ->
            onPositiveButtonClick.invoke()
            dialog.dismiss()
        }
        .setCancelable(true)
        .show()
}

/**
 * Unlike showPositiveDialog, the message here is a literal string, while the button label is still
 * a resource ID.
 */
fun showMessageDialog(
    context: Context,
    message: String,
    @StringRes positiveButtonText: Int,
    onPositiveButtonClick: () -> Unit
) {
    AlertDialog.Builder(context, DialogThemeHolder.theme)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ ->
            onPositiveButtonClick.invoke()
            dialog.dismiss()
        }
        .setCancelable(true)
        .show()
}

/**
 * Same layout as showTwoButtonDialog, but every text is passed as a ready string.
 */
fun showTwoButtonMessageDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    AlertDialog.Builder(context, DialogThemeHolder.theme)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ ->
            onPositiveButtonClick.invoke()
            dialog.dismiss()
        }
        .setNegativeButton(negativeButtonText) { dialog, _ ->
            onNegativeButtonClick.invoke()
            dialog.dismiss()
        }
        .setCancelable(true)
        .show()
}
