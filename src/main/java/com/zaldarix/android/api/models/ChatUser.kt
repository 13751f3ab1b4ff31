/*
 * Describes one member of a chat: their read position, mute flag and leave, removal and archive
 * times. Their first name, last name and photo are exposed through ProfileInterface. Instances are
 * filled from JSON by Gson through the serialized names. The Parcel constructor and writeToParcel
 * must list the eleven fields in the same order for a parcel round trip to work.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.interfaces.ProfileInterface
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

data class ChatUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("chat_id") val chatId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("read_message_id") var readMessageId: Int = 0,
    @SerializedName("firstname") override val firstName: String = "",
    @SerializedName("lastname") override val lastName: String = "",
    @SerializedName("photo") override val profileImageUrl: String = "",
    @SerializedName("mute_notifications") var isMuted: Boolean = false,
    @SerializedName("left") val leftAt: ZonedDateTime? = null,
    @SerializedName("removed") val removedAt: ZonedDateTime? = null,
    @SerializedName("archived") val archivedAt: ZonedDateTime? = null,
) : ProfileInterface, Parcelable {
    /**
     * The three names are asserted non-null, but the three dates are read without assertion, so a
     * null date survives the round trip. isMuted counts any non-zero byte as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readZonedDateTime(),
        parcel.readZonedDateTime(),
        parcel.readZonedDateTime()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(chatId)
        parcel.writeInt(userId)
        parcel.writeInt(readMessageId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(profileImageUrl)
        // Parcel has no plain boolean writer here, so the flag is stored as the byte 1 or 0 and
        // compared against zero when read back.
        parcel.writeByte(if (isMuted) 1 else 0)
        parcel.writeZonedDateTime(leftAt)
        parcel.writeZonedDateTime(removedAt)
        parcel.writeZonedDateTime(archivedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatUser> {
        override fun createFromParcel(parcel: Parcel): ChatUser {
            return ChatUser(parcel)
        }

        override fun newArray(size: Int): Array<ChatUser?> {
            return arrayOfNulls(size)
        }
    }
}
