/*
 * Holds one link with its text, widget id and optional logo, and writes itself to a Parcel by
 * hand. Four strings go out in field order, followed by a logo marker and the logo itself if
 * present; CREATOR reads the same sequence back, so both sides must stay aligned.
 */
package app.membership2

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class LinkEntry(
    private val typename: String,
    var url: String?,
    val text: String?,
    val widgetId: String?,
    val logo: LinkLogoEntry?
) : Parcelable, LinkItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(typename)
            writeString(url)
            writeString(text)
            writeString(widgetId)

            // The int marker tells the reader whether logo data follows: 0 means null, 1 means a
            // LinkLogoEntry is written next.
            if (logo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                logo.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LinkEntry> {
        override fun createFromParcel(parcel: Parcel): LinkEntry {

            val typename = parcel.readString()!!
            val url = parcel.readString()
            val text = parcel.readString()
            val widgetId = parcel.readString()

            var logo: LinkLogoEntry? = null
            val logoSize = parcel.readInt()
            if (logoSize != 0) {
                // Any nonzero marker triggers reading a LinkLogoEntry through its Parcelable
                // creator.
                logo = parcelableCreator<LinkLogoEntry>().createFromParcel(parcel)
            }

            return LinkEntry(typename, url, text, widgetId, logo)
        }

        override fun newArray(size: Int): Array<LinkEntry?> {
            return arrayOfNulls(size)
        }
    }
}
