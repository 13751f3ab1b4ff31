/*
 * Read receipt for one announcement, parsed from JSON and passed between Android components as a
 * Parcelable. The id is parcelled as its string form and read back with UUID.fromString. The
 * nullable read time goes through a matched pair of Parcel extension helpers.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readOffsetDateTime
import com.zaldarix.android.api.utils.writeOffsetDateTime
import org.threeten.bp.OffsetDateTime
import java.util.UUID

data class AnnouncementReceiptResponse(
        @SerializedName("id") val id: UUID,
        @SerializedName("announcement_id") val announcementId: Int,
        @SerializedName("read_date") val readAt: OffsetDateTime?,
        @SerializedName("user_id") val userId: Int
) : Parcelable {
    /**
     * Field order must match writeToParcel: id string, announcement id, read time, user id.
     */
    constructor(parcel: Parcel) : this(
            UUID.fromString(parcel.readString()),
            parcel.readInt(),
            parcel.readOffsetDateTime(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id.toString())
            writeInt(announcementId)
            // readAt may be null, so it goes through the helper rather than a plain write;
            // readOffsetDateTime must read it back at this same position.
            writeOffsetDateTime(readAt)
            writeInt(userId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementReceiptResponse> {
        override fun createFromParcel(parcel: Parcel): AnnouncementReceiptResponse {
            return AnnouncementReceiptResponse(parcel)
        }

        override fun newArray(size: Int): Array<AnnouncementReceiptResponse?> {
            return arrayOfNulls(size)
        }
    }

}
