/*
 * Defines the two widget kinds a barcode screen can show. Each kind writes its string fields to a
 * Parcel and reads them back, so the whole list can travel inside BarcodeViewUiModel.
 */
package app.barcode.ui

import android.os.Parcel
import android.os.Parcelable

sealed interface BarcodeViewWidget : Parcelable {
    data class BarcodeWidget constructor(
        val barcode: String,
    ) : BarcodeViewWidget {
       /**
        * The !! makes a barcode string that reads back as null fail at once with an exception,
        * rather than build a widget.
        */
       constructor(parcel: Parcel) : this(
            parcel.readString()!!,
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(barcode)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BarcodeWidget> {
            override fun createFromParcel(parcel: Parcel): BarcodeWidget {
                return BarcodeWidget(parcel)
            }

            override fun newArray(size: Int): Array<BarcodeWidget?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class InfoTextWidget constructor(
        val text: String,
        val variant: String
    ) : BarcodeViewWidget {

        /**
         * Fields are read in the order writeToParcel writes them. Both fields are strings, so
         * swapping either order would quietly exchange text and variant instead of failing.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(variant)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InfoTextWidget> {
            override fun createFromParcel(parcel: Parcel): InfoTextWidget {
                return InfoTextWidget(parcel)
            }

            override fun newArray(size: Int): Array<InfoTextWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
