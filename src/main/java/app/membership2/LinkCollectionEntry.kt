/*
 * Holds a named group of LinkEntry items and writes itself to an Android Parcel by hand.
 * writeToParcel emits four strings, then the item count, then each item in order, and CREATOR
 * reads them back in exactly that sequence, handing each item to LinkEntry.CREATOR. Both sides
 * must change together, since the parcel carries no field names.
 */
package app.membership2

import android.os.Parcel
import android.os.Parcelable

data class LinkCollectionEntry(
    private val typename: String,
    val screenName: String?,
    val label: String?,
    val widgetId: String?,
    val items: List<LinkEntry>
) : Parcelable, LinkItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(typename)
            writeString(screenName)
            writeString(label)
            writeString(widgetId)
            // The count tells the reader how many nested LinkEntry records follow; if it disagrees
            // with the items written, every later read is misaligned.
            writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LinkCollectionEntry> {
        override fun createFromParcel(parcel: Parcel): LinkCollectionEntry {
            // typename is read with !!, so a null string in this position throws instead of
            // producing an entry.
            val typename = parcel.readString()!!
            val screenName = parcel.readString()
            val label = parcel.readString()
            val widgetId = parcel.readString()

            val linkEntriesSize = parcel.readInt()
            val linkEntries = ArrayList<LinkEntry>(linkEntriesSize)
            for (i in 0 until linkEntriesSize) {
                linkEntries.add(LinkEntry.CREATOR.createFromParcel(parcel))
            }

            return LinkCollectionEntry(typename, screenName, label, widgetId, linkEntries)
        }

        override fun newArray(size: Int): Array<LinkCollectionEntry?> {
            return arrayOfNulls(size)
        }
    }
}
