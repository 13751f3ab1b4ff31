/*
 * Builds an AttachmentDto from attachment JSON whose keys differ between payload formats, trying
 * each newer key before the older one. The uuid and creation time go through ZaldaRixGson.apiV1 so
 * they use the API's usual adapters, while size and MIME type get defaults when absent.
 */
package com.zaldarix.android.api.utils

import android.webkit.MimeTypeMap
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zaldarix.android.api.ZaldaRixGson
import com.zaldarix.android.api.models.AttachmentDto
import java.lang.reflect.Type
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * For backward compatibility w/ old attachments.
 *
 * These attachments have a created field instead of createdAt.
 */
class AttachmentConverter : JsonDeserializer<AttachmentDto> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AttachmentDto {
        val jsonObject = json.asJsonObject
        // If neither url nor full_path is present, asString runs on null and throws, so a link is
        // required; the file name works alike.
        val link =
            (jsonObject.get("url") ?: jsonObject.get("full_path")).asString
        val fileName =
            (jsonObject.get("original_name") ?: jsonObject.get("file_name")).asString
        val uuid = ZaldaRixGson.apiV1.fromJson(
            jsonObject.get("uuid"),
            UUID::class.java
        )
        // Newer payloads carry createdAt, older ones created; parsed with the apiV1 Gson settings.
        val createdAt = ZaldaRixGson.apiV1.fromJson(
            jsonObject.get("createdAt") ?: jsonObject.get("created"),
            LocalDateTime::class.java
        )
        val size = jsonObject.get("size")?.asLong ?: 0L
        // Without mimeType the type comes from the link's extension, e.g. .pdf gives
        // application/pdf, or null for an unknown extension.
        val mimeType = jsonObject.get("mimeType")?.asString ?: legacyFileUrlToMimeType(link)

        return AttachmentDto(
            name = fileName,
            url = link,
            mimeType = mimeType,
            uuid = uuid,
            createdAt = createdAt,
            size = size
        )
    }

    private fun legacyFileUrlToMimeType(fileUrl: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
