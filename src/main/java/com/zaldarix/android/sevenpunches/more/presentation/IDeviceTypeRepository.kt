/*
 * Reads and saves the device type, always returning a non-null value.
 */
package com.zaldarix.android.sevenpunches.more.presentation

interface IDeviceTypeRepository {

    fun getDeviceType(): DeviceType

    fun setDeviceType(deviceType: DeviceType)
}
