/*
 * Defines the widget kinds a success screen can show, each flattening its fields into a Parcel in
 * a fixed order and rebuilding from that same order through its CREATOR. Nested values are written
 * inline without a class tag, so their readers are called directly by type rather than through
 * readParcelable.
 */
package com.landevia.data.myaccount.model.widget

import android.os.Parcel
import android.os.Parcelable

sealed interface SuccessfulSubscriptionViewWidgetDataModel : Parcelable {

    data class ImagesWidget(
        val id: String,
        val icons: List<IconWidget>
    ) : SuccessfulSubscriptionViewWidgetDataModel {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeInt(icons.size)
            // Icons are written inline, so reading relies on the count written just before them;
            // for example, 3 here means exactly 3 IconWidget reads follow.
            icons.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object CREATOR : Parcelable.Creator<ImagesWidget> {
            override fun createFromParcel(parcel: Parcel) = ImagesWidget(
                id = parcel.readString()!!,
                icons = (0 until parcel.readInt()).map { IconWidget.CREATOR.createFromParcel(parcel) }
            )

            override fun newArray(size: Int): Array<ImagesWidget?> = arrayOfNulls(size)
        }
    }

    data class TextWidget(
        val id: String,
        val text: String
    ) : SuccessfulSubscriptionViewWidgetDataModel {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(text)
        }

        companion object CREATOR : Parcelable.Creator<TextWidget> {
            /**
             * Both strings are read back in write order, id before text, and a null from either
             * read throws.
             */
            override fun createFromParcel(parcel: Parcel) = TextWidget(
                id = parcel.readString()!!,
                text = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TextWidget?> = arrayOfNulls(size)
        }
    }

    data class ButtonWidget(
        val id: String,
        val target: NavigationTargetDataModel
    ) : SuccessfulSubscriptionViewWidgetDataModel {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // The target's fields follow the id directly in the parcel, so
            // NavigationTargetDataModel.CREATOR must consume exactly what this call wrote.
            target.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<ButtonWidget> {
            override fun createFromParcel(parcel: Parcel) = ButtonWidget(
                id = parcel.readString()!!,
                target = NavigationTargetDataModel.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ButtonWidget?> = arrayOfNulls(size)
        }
    }
}
