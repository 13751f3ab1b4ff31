package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalTime

/**
 * The constructor arguments are not kept as fields but wrapped into a nested object. The JSON
 * shape is {"shift": {"id", "starting_at", "ending_at"}}.
 */
class ShiftSplitRequest(
    shiftId: Int,
    splitStart: LocalTime,
    splitEnd: LocalTime
) {
    @SerializedName("shift") private val shift: ShiftSplit = ShiftSplit(shiftId, splitStart, splitEnd)

    /**
     * Private, so only this request can build the nested payload.
     */
    private data class ShiftSplit(
        @SerializedName("id") val shiftId: Int,
        @SerializedName("starting_at") val splitStart: LocalTime,
        @SerializedName("ending_at") val splitEnd: LocalTime
    )
}
