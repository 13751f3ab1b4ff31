/*
 * Holds users split into two lists, which Gson reads from the "available" and "not_available"
 * keys.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class ShiftPoolUsersResponse(
    @SerializedName("available") val availableUsers: List<UserContainer>,
    @SerializedName("not_available") val unavailableUsers: List<UserContainer>
)
