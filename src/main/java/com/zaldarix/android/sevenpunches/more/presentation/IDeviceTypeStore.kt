/*
 * Low-level device type storage, where null means nothing stored yet.
 */
package com.zaldarix.android.sevenpunches.more.presentation

interface IDeviceTypeStore {

    fun getDeviceType(): DeviceType?

    fun setDeviceType(deviceType: DeviceType)
}
