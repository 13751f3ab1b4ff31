/*
 * Wraps an API result with its status text, message and paging window, and tells callers whether
 * it succeeded and whether another page may exist.
 */
package com.zaldarix.android.api.models

/**
 * Api object for a paginated response of some kind
 */
open class SevenResponse<T>(
    val data: T?,
    val status: String = "",
    val message: String = "",
    val offset: Int = 0,
    val limit: Int = Int.MAX_VALUE
) {
    fun isSuccess(): Boolean {
        return status == "success" && data != null
    }

    /**
     * True only for list data at least limit long; with the default Int.MAX_VALUE limit this is
     * effectively never.
     */
    fun canLoadMore(): Boolean {
        if (data is List<*>) {
            if (data.size >= limit)
                return true
        }
        return false
    }
}
