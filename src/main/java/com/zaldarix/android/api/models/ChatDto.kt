/*
 * Holds one chat as Gson maps it from JSON keys named in the SerializedName annotations, and lets
 * it pass between Android components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, and CREATOR hands that constructor to the
 * framework.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

data class ChatDto(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("custom_name")
    var name: String = "",

    @SerializedName("is_custom_name_set")
    var hasCustomName: Boolean = false,

    @SerializedName("created_by_user_id")
    val createdByUserId: Int = 0,

    @SerializedName("last_message_id")
    val lastMessageId: Int = 0,

    @SerializedName("created")
    val createdAt: ZonedDateTime = ZonedDateTime.now(),

    @SerializedName("modified")
    val modifiedAt: ZonedDateTime = ZonedDateTime.now(),

    @SerializedName("users")
    val chatUsers: List<ChatUser> = arrayListOf(),

    @SerializedName("messages")
    val chatMessages: List<ChatMessage> = arrayListOf()
) : Parcelable {

    /**
     * Each read must match the write at the same position in writeToParcel; the !! assertions
     * throw if a string, date or list comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readZonedDateTime()!!,
        parcel.readZonedDateTime()!!,
        parcel.createTypedArrayList(ChatUser)!!,
        parcel.createTypedArrayList(ChatMessage)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Written as 1 or 0 so the constructor's nonzero test restores the flag.
        parcel.writeByte(if (hasCustomName) 1 else 0)
        parcel.writeInt(createdByUserId)
        parcel.writeInt(lastMessageId)
        parcel.writeZonedDateTime(createdAt)
        parcel.writeZonedDateTime(modifiedAt)
        // Read back with createTypedArrayList using the ChatUser and ChatMessage creators.
        parcel.writeTypedList(chatUsers)
        parcel.writeTypedList(chatMessages)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatDto> {
        override fun createFromParcel(parcel: Parcel): ChatDto = ChatDto(parcel)

        override fun newArray(size: Int): Array<ChatDto?> = arrayOfNulls(size)
    }
}
