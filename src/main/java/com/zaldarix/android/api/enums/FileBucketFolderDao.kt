/*
 * Names a bucket folder, and toString returns its API string, "task_completion".
 */
package com.zaldarix.android.api.enums

enum class FileBucketFolderDao(val apiValue: String) {
    TASK_COMPLETION("task_completion");

    override fun toString(): String = apiValue
}
