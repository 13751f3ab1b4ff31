/*
 * Describes an attachment by file id, name, full path and an image string taken from the
 * "photo.jpg" JSON key. Every field defaults to an empty string, so the class can be built with no
 * arguments. It is parcelled as four strings in a fixed order.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegacyAttachmentDto(
    @SerializedName("file_id")
    val fileId: String = "",
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("full_path")
    val fullPath: String = "",
    @SerializedName("photo.jpg")
    val encodedImage: String = ""
) : Parcelable {
    /**
     * The reads must match the order of the writes. Each read uses !!, so a null string in the
     * parcel throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(fileName)
        parcel.writeString(fullPath)
        parcel.writeString(encodedImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegacyAttachmentDto> {
        override fun createFromParcel(parcel: Parcel): LegacyAttachmentDto {
            return LegacyAttachmentDto(parcel)
        }

        override fun newArray(size: Int): Array<LegacyAttachmentDto?> {
            return arrayOfNulls(size)
        }
    }
}
