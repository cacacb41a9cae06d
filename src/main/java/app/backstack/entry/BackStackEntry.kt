package app.backstack.entry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One fragment shown in a section: the back stack name it was shown under, its tag, and what
 * showing it did to the fragments before it.
 */
@Parcelize
data class BackStackEntry(
    val section: Int,
    val name: String?,
    val tag: String,
    val operations: List<BackStackOperation>
) : Parcelable

typealias BackStackRecord = BackStackEntry
