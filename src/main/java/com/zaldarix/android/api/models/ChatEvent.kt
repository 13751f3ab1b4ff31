/*
 * Describes one chat event: which chat and user it concerns, who caused it, its kind and its date.
 * Gson fills it from JSON, and the Parcelable code moves it as four ints, then the type, then the
 * date, in the same order both ways.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.ChatEventType
import com.zaldarix.android.api.utils.readZonedDateTime
import com.zaldarix.android.api.utils.writeZonedDateTime
import org.threeten.bp.ZonedDateTime

data class ChatEvent(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("chat_id")
    val chatId: Int = 0,

    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("created_by_user_id")
    val createdByUserId: Int = 0,

    @SerializedName("kind")
    val type: ChatEventType = ChatEventType.ADDED,

    @SerializedName("date")
    val date: ZonedDateTime = ZonedDateTime.now()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(ChatEventType::class.java.classLoader)!!,
        parcel.readZonedDateTime()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(chatId)
        parcel.writeInt(userId)
        parcel.writeInt(createdByUserId)
        // writeParcelable stores the type's class name before its data, which readParcelable needs
        // to rebuild it.
        parcel.writeParcelable(type, flags)
        parcel.writeZonedDateTime(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatEvent> {
        override fun createFromParcel(parcel: Parcel): ChatEvent = ChatEvent(parcel)

        override fun newArray(size: Int): Array<ChatEvent?> = arrayOfNulls(size)
    }
}
