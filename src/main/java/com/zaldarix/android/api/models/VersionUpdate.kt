package com.zaldarix.android.api.models

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.VersionUpdateActionType

/**
 * An app version update announced by the CDN.
 */
data class VersionUpdate(
    @SerializedName("action") val action: VersionUpdateActionType = VersionUpdateActionType.UNKNOWN
)
