/*
 * Parcelable login widget data holding labels and an optional forgot-password link, all defaulted
 * so it builds without arguments.
 */
package app.membership2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginEntry(
    val typename: String = "",
    val emailLabel: String? = null,
    val passwordLabel: String? = null,
    val buttonLabel: String? = null,
    val forgotPasswordLink: LinkEntry? = null
) : MyAccountWidget, Parcelable
