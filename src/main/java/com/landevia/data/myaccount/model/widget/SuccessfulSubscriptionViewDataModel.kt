/*
 * Carries a success screen's title and its ordered widgets through a Parcel. It writes the title,
 * then the widget count, then each widget tagged with its class so the reader can rebuild the
 * right sealed subtype. createFromParcel must read back in exactly that order.
 */
package com.landevia.data.myaccount.model.widget

import android.os.Parcel
import android.os.Parcelable

data class SuccessfulSubscriptionViewDataModel(
    val title: String,
    val widgets: List<SuccessfulSubscriptionViewWidgetDataModel> = emptyList()
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The count tells the reader how many widgets to read back. With an empty list only 0 is
        // written, and the reader maps an empty range to an empty list.
        parcel.writeInt(widgets.size)
        widgets.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SuccessfulSubscriptionViewDataModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SuccessfulSubscriptionViewDataModel(
            title = parcel.readString()!!,
            widgets = (0 until parcel.readInt()).map {
                parcel.readParcelable<SuccessfulSubscriptionViewWidgetDataModel>(
                    SuccessfulSubscriptionViewDataModel::class.java.classLoader
                )
            } as List<SuccessfulSubscriptionViewWidgetDataModel>
        )

        override fun newArray(size: Int): Array<SuccessfulSubscriptionViewDataModel?> =
            arrayOfNulls(size)
    }
}
