/*
 * Holds one channel post that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. The Parcel
 * constructor, reached through CREATOR, reads the fields in exactly the order writeToParcel writes
 * them. A post built without a date gets the current time with nanoseconds cut to zero.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

/**
 * Represents a post in a single [Channel]
 */
data class ChannelPost(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("channel_id")
        val channelId: Int = 0,
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("message")
        val message: String = "",
        @SerializedName("channel_message_comment_count")
        var numComments: Int = 0,
        @SerializedName("created")
        val createdAt: ZonedDateTime = ZonedDateTime.now().withNano(0),
        @SerializedName("attachment")
        val attachment: LegacyAttachmentDto? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a shift in either list would give one field
     * another's value. The !! on message and date throws if a null was written for them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readZonedDateTime()!!,
            parcel.readParcelable(LegacyAttachmentDto::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(channelId)
        parcel.writeInt(userId)
        parcel.writeString(message)
        parcel.writeInt(numComments)
        parcel.writeZonedDateTime(createdAt)
        // The attachment may be null; it is read back with LegacyAttachmentDto's class loader.
        parcel.writeParcelable(attachment, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that the Android framework finds it when it rebuilds posts from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChannelPost> {
        override fun createFromParcel(parcel: Parcel): ChannelPost {
            return ChannelPost(parcel)
        }

        override fun newArray(size: Int): Array<ChannelPost?> {
            return arrayOfNulls(size)
        }
    }
}
