package app.membership.model

import android.os.Parcel
import android.os.Parcelable

data class OfflineMembershipCardData(
    val membershipId: String,
    val membershipTermsAccepted: Boolean,
    val firstName: String
) : Parcelable{
    /**
     * The card can be shown offline once the member has a number and has accepted the terms.
     */
    fun isOfflineCardAvailable(): Boolean = membershipTermsAccepted && membershipId.isNotBlank()

    override fun describeContents(): Int = 0

    /**
     * Field order must match createFromParcel (string, int, string); changing one side alone
     * misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(membershipId)
        // The boolean is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if(membershipTermsAccepted) 1 else 0)
        parcel.writeString(firstName)
    }

    // CREATOR defines how to create the object from a Parcel
    companion object CREATOR : Parcelable.Creator<OfflineMembershipCardData> {
        override fun createFromParcel(parcel: Parcel): OfflineMembershipCardData {
            return OfflineMembershipCardData(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfflineMembershipCardData?> {
            return arrayOfNulls(size)
        }
    }
}
