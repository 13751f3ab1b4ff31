/*
 * Records one user's membership in a channel as Gson maps it, including the last message they read
 * and whether notifications are muted. It is passed through a Parcel in field order, with the flag
 * stored as a byte.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A user associated with a [Channel]
 */
data class ChannelUser(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("channel_id")
        val channelId: Int = 0,
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("read_message_id")
        var readMessageId: Int = 0,
        @SerializedName("mute_notifications")
        var isMuted: Boolean = false
) : Parcelable {
    /**
     * The mute flag comes back as a byte, and any nonzero value counts as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(channelId)
        parcel.writeInt(userId)
        parcel.writeInt(readMessageId)
        // A Parcel has no plain boolean write here, so the flag is stored as 1 or 0 and matched by
        // the byte read in the constructor.
        parcel.writeByte(if (isMuted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelUser> {
        override fun createFromParcel(parcel: Parcel): ChannelUser {
            return ChannelUser(parcel)
        }

        override fun newArray(size: Int): Array<ChannelUser?> {
            return arrayOfNulls(size)
        }
    }
}
