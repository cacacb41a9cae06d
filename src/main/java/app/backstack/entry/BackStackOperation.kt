package app.backstack.entry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A transaction step on the fragment with this tag; code 1 means it was hidden.
 */
@Parcelize
data class BackStackOperation(val tag: String, val code: Int) : Parcelable
