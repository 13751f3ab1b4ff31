/*
 * Decides which DeviceType the app acts as: a non-privileged session always gets PERSONAL, while a
 * privileged session uses the stored choice or falls back to a default.
 */
package com.zaldarix.android.sevenpunches.more

import com.zaldarix.android.sevenpunches.more.presentation.DeviceType
import com.zaldarix.android.sevenpunches.more.presentation.IDeviceTypeRepository
import com.zaldarix.android.sevenpunches.more.presentation.IDeviceTypeStore
import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore

class DeviceTypeRepository(
    private val deviceTypeStore: IDeviceTypeStore,
    private val sessionStore: ISessionStore
) : IDeviceTypeRepository {

    override fun getDeviceType(): DeviceType {
        if (!sessionStore.isPrivileged) {
            return DeviceType.PERSONAL
        }
        val deviceType: DeviceType? = deviceTypeStore.getDeviceType()
        // A missing or unrecognised stored value comes back as null, so a privileged session gets
        // RESTAURANT_TERMINAL here, and that default is not written back to the store.
        return deviceType ?: configureDefaultDeviceType()
    }

    override fun setDeviceType(deviceType: DeviceType) {
        // Saved even for a non-privileged session, but getDeviceType only reads it back once the
        // session is privileged.
        deviceTypeStore.setDeviceType(deviceType)
    }

    private fun configureDefaultDeviceType(): DeviceType {
        return if (sessionStore.isPrivileged) DeviceType.RESTAURANT_TERMINAL else DeviceType.PERSONAL
    }
}
