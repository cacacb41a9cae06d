/*
 * Carries a barcode screen's title and its ordered widgets, and flattens them into a Parcel and
 * back. The order is the title string, then the widget count, then each widget with its own class
 * marker, and the Parcel constructor reads them in that same order.
 */
package app.barcode.ui

import android.os.Parcel
import android.os.Parcelable

data class BarcodeViewUiModel(
    val title: String,
    val widgets: List<BarcodeViewWidget>,
): Parcelable {

    // Entries read back as null are kept in the list without a check.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { size ->
            List(size) {
                // The model's class loader lets the Parcel resolve each concrete widget class
                // named in the stream.
                parcel.readParcelable<BarcodeViewWidget>(BarcodeViewUiModel::class.java.classLoader)
            } as List<BarcodeViewWidget>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(widgets.size)
        widgets.forEach { parcel.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeViewUiModel> {
        override fun createFromParcel(parcel: Parcel): BarcodeViewUiModel {
            return BarcodeViewUiModel(parcel)
        }

        override fun newArray(size: Int): Array<BarcodeViewUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
