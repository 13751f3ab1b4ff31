/*
 * Carries a channel message plus the optional channel and user sent with it, mapped from JSON by
 * Gson, and can be written to and rebuilt from a Parcel. writeToParcel and the Parcel constructor
 * must keep the same order of post, channel, user.
 */
package com.zaldarix.android.api.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Channel
import com.zaldarix.android.api.models.ChannelPost
import com.zaldarix.android.api.models.User

data class ChannelPostContainer(
    @SerializedName(value = "channel_message")
    var post: ChannelPost,

    @SerializedName(value = "channel")
    val channel: Channel? = null,

    @SerializedName(value = "user")
    val user: User? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ChannelPost::class.java.classLoader)!!,
        parcel.readParcelable(Channel::class.java.classLoader),
        parcel.readParcelable(User::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(post, flags)
        parcel.writeParcelable(channel, flags)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelPostContainer> {
        override fun createFromParcel(parcel: Parcel): ChannelPostContainer {
            return ChannelPostContainer(parcel)
        }

        override fun newArray(size: Int): Array<ChannelPostContainer?> {
            return arrayOfNulls(size)
        }
    }
}
