/*
 * Describes one chat message, which Gson fills from JSON through the serialized names and which
 * can be passed between Android components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. The CREATOR companion is what the Android
 * framework calls to rebuild instances and arrays.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

data class ChatMessage(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("chat_id") val chatId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("attachment") val attachment: LegacyAttachmentDto? = null,
    @SerializedName("created") val createdAt: ZonedDateTime = ZonedDateTime.now().withNano(0),
    @SerializedName("modified") val modifiedAt: ZonedDateTime = ZonedDateTime.now().withNano(0),
) : Parcelable {

    /**
     * The string and both dates are asserted non-null, so a null read there throws; only the
     * attachment may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable(LegacyAttachmentDto::class.java.classLoader),
        parcel.readZonedDateTime()!!,
        parcel.readZonedDateTime()!!,
    )

    /**
     * Keep this order in step with the Parcel constructor, because a parcel holds values by
     * position and not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(chatId)
        parcel.writeInt(userId)
        parcel.writeString(message)
        parcel.writeParcelable(attachment, flags)
        parcel.writeZonedDateTime(createdAt)
        parcel.writeZonedDateTime(modifiedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMessage> {
        override fun createFromParcel(parcel: Parcel): ChatMessage {
            return ChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
