/*
 * A visible message event with text, snackbar gravity, button style and close-button flag.
 */
package app.ui

import app.snackbar.SnackBarGravity

class MessageContent(val message: String, val gravity: SnackBarGravity,val buttonStyle:ButtonStyle,
                     val showCloseButton: Boolean): MessageBase(true)
