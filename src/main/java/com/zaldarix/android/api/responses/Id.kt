/*
 * Wraps a single integer id read from the JSON key "id".
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class Id(@SerializedName("id") val id: Int)
