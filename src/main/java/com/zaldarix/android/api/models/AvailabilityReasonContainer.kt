package com.zaldarix.android.api.models

/**
 * An availability reason as the API returns it.
 */
class AvailabilityReasonContainer
