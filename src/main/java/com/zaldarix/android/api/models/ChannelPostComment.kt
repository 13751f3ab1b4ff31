/*
 * Holds one comment on a channel post, mapped from JSON by Gson and passed between components as a
 * Parcelable. Its Parcel constructor and writeToParcel must list the six fields in the same order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

/**
 * The default creation time drops both seconds and nanoseconds. For example, 10:42:37.5 becomes
 * 10:42:00, while ChannelPost keeps the seconds.
 */
data class ChannelPostComment(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("channel_id")
        val channelId: Int = 0,
        @SerializedName("channel_message_id")
        val channelPostId: Int = 0,
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("comment")
        val comment: String = "",
        @SerializedName("created")
        val createdAt: ZonedDateTime = ZonedDateTime.now().withSecond(0).withNano(0)
) : Parcelable {
    /**
     * The order here is id, channel, post, user, comment, date, matching writeToParcel. The !!
     * throws when the comment or date read back is null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readZonedDateTime()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(channelId)
        parcel.writeInt(channelPostId)
        parcel.writeInt(userId)
        parcel.writeString(comment)
        // The date is written last, through the shared project helper, so it has to be read last
        // too.
        parcel.writeZonedDateTime(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelPostComment> {
        override fun createFromParcel(parcel: Parcel): ChannelPostComment {
            return ChannelPostComment(parcel)
        }

        override fun newArray(size: Int): Array<ChannelPostComment?> {
            return arrayOfNulls(size)
        }
    }
}
