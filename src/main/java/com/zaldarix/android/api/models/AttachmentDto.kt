/*
 * Describes one attachment by name, URL, optional MIME type, UUID and creation time, and size, and
 * lets it travel as a Parcel. The Parcel constructor reads the six values back in the exact order
 * writeToParcel writes them.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.zaldarix.android.api.utils.readLocalDateTime
import com.zaldarix.android.api.utils.writeLocalDateTime
import java.util.UUID
import org.threeten.bp.LocalDateTime

data class AttachmentDto(
    val name: String,
    val url: String,
    val mimeType: String?,
    val uuid: UUID?,
    val createdAt: LocalDateTime?,
    val size: Long,
) : Parcelable {

    /**
     * name and url are asserted with !!, so a null string there throws NullPointerException; the
     * uuid is parsed from its string form only when one is present.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()?.let { UUID.fromString(it) },
        parcel.readLocalDateTime(),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(mimeType)
        // A missing uuid is written as null, which the constructor maps back to null instead of
        // calling UUID.fromString.
        parcel.writeString(uuid?.toString())
        parcel.writeLocalDateTime(createdAt)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AttachmentDto> {

        override fun createFromParcel(parcel: Parcel): AttachmentDto = AttachmentDto(parcel)

        override fun newArray(size: Int): Array<AttachmentDto?> = arrayOfNulls(size)
    }
}
