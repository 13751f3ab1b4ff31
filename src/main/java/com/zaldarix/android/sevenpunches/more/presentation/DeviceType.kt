/*
 * The two roles a device can be set to for punching.
 */
package com.zaldarix.android.sevenpunches.more.presentation

enum class DeviceType {
    RESTAURANT_TERMINAL,
    PERSONAL
}
