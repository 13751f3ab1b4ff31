/*
 * Gson request body carrying a file's original name, size and MIME type, optionally linked to an
 * external entity by string id.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName

data class CreateFileMetadataRequest(
    @field:SerializedName("original_name") private val fileName: String,
    @field:SerializedName("size") private val size: Int,
    @field:SerializedName("mime_type") private val mimeType: String,
    @field:SerializedName("external_entity_id") private val externalEntityId: String?,
)
