package app.membership2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * this holds the name and url of a link logo entry
 */
@Parcelize
data class LinkLogoEntry(
    val name: String? = null,
    val url: String? = null
) : Parcelable
