/*
 * Wraps one Location in a property that has no SerializedName annotation.
 */
package com.zaldarix.android.api.responses

import com.zaldarix.android.api.models.Location

data class LocationContainer(
    val location: Location
)
