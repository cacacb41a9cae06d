/*
 * Carries a text label with its deep link through a Parcel. writeToParcel and Creator must use the
 * same field order, because Parcel reads are positional.
 */
package com.landevia.data.myaccount.model.widget

import android.os.Parcel
import android.os.Parcelable

data class NavigationTargetDataModel(
    val text: String,
    val deepLink: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationTargetDataModel> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = with(out) {
        // Text goes first and then deepLink, matching createFromParcel. Swapping either side would
        // silently exchange the two values.
        writeString(text)
        writeString(deepLink)
    }

    class Creator : Parcelable.Creator<NavigationTargetDataModel> {

        override fun createFromParcel(parcel: Parcel): NavigationTargetDataModel = NavigationTargetDataModel(
            text = parcel.readString()!!,
            deepLink = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<NavigationTargetDataModel?> = arrayOfNulls(size)
    }
}
