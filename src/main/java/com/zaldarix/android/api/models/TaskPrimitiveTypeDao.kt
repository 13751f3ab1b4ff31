/*
 * Maps the type strings sent by the API onto enum constants, falling back to UNKNOWN.
 */
package com.zaldarix.android.api.models

enum class TaskPrimitiveTypeDao(var apiValue: String) {
    STRING(apiValue = "STRING"),
    DECIMAL(apiValue = "DECIMAL"),
    INTEGER(apiValue = "INTEGER"),
    FILE(apiValue = "FILE"),
    UNKNOWN(apiValue = "");

    companion object {
        fun fromApiValue(apiValue: String): TaskPrimitiveTypeDao {
            // Matching is exact and case-sensitive, so "decimal" or any unlisted string returns
            // UNKNOWN.
            return values().firstOrNull { it.apiValue == apiValue } ?: UNKNOWN
        }
    }
}
