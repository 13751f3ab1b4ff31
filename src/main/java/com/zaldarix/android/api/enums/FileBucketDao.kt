/*
 * Names a file bucket, and toString returns its API string, "attachments".
 */
package com.zaldarix.android.api.enums

enum class FileBucketDao(val apiValue: String) {
    ATTACHMENTS("attachments");

    override fun toString(): String = apiValue
}
