/*
 * Generic wrapper that exposes a JSON response's data array as items.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class CollectionResponse<T>(
        @SerializedName(value = "data")
        val items: List<T>
)
