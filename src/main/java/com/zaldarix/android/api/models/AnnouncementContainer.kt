/*
 * Bundles an announcement with its author, recipients, receipts and roster filters as delivered in
 * JSON, and serializes the bundle to a Parcel. The fields are written and read in the same fixed
 * order. Nested models go through their own CREATORs or class loaders.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.responses.AnnouncementReceiptResponse

data class AnnouncementContainer(
        @SerializedName("announcement") val announcement: Announcement = Announcement(),
        @SerializedName("user") val user: User = User(),
        @SerializedName("announcement_recipients") val recipients: List<AnnouncementRecipient> = emptyList(),
        @SerializedName("receipts") val receipts: List<AnnouncementReceiptResponse> = emptyList(),
        @SerializedName("created_with_snapshot") val isCreatedWithSnapshotReceipts: Boolean = true,
        @SerializedName("roster_talk_filters") val rosterTalkFilters: List<RosterTalkFilter> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Announcement::class.java.classLoader)!!,
            parcel.readParcelable(User::class.java.classLoader)!!,
            parcel.createTypedArrayList(AnnouncementRecipient.CREATOR)!!,
            parcel.createTypedArrayList(AnnouncementReceiptResponse.CREATOR)!!,
            parcel.readByte() != 0.toByte(),
            parcel.createTypedArrayList(RosterTalkFilter.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(announcement, flags)
        parcel.writeParcelable(user, flags)
        parcel.writeTypedList(recipients)
        parcel.writeTypedList(receipts)
        parcel.writeByte(if (isCreatedWithSnapshotReceipts) 1 else 0)
        // Written last, so it must also be read last in the Parcel constructor above.
        parcel.writeTypedList(rosterTalkFilters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementContainer> {
        override fun createFromParcel(parcel: Parcel): AnnouncementContainer {
            return AnnouncementContainer(parcel)
        }

        override fun newArray(size: Int): Array<AnnouncementContainer?> {
            return arrayOfNulls(size)
        }
    }
}
