package com.zaldarix.android.api.models

/**
 * apiValue is a var, so reassigning it changes what fromApiValue matches.
 */
enum class TaskCompletionTypeDao(var apiValue: String) {
    UNKNOWN(apiValue = "");

    companion object {
        /**
         * Any unmatched value maps to UNKNOWN instead of throwing.
         */
        fun fromApiValue(apiValue: String): TaskCompletionTypeDao {
            return values().firstOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
