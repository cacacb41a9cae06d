/*
 * Writes an icon's image URL into a Parcel and rebuilds it through the static CREATOR field that
 * the platform looks up by name.
 */
package com.landevia.data.myaccount.model.widget

import android.os.Parcel
import android.os.Parcelable

data class IconWidget(
    val imageUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconWidget> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = with(out) {
        writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<IconWidget> {

        /**
         * The `!!` throws if the parcel holds a null string here.
         */
        override fun createFromParcel(parcel: Parcel): IconWidget = IconWidget(
            imageUrl = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<IconWidget?> = arrayOfNulls(size)
    }
}
