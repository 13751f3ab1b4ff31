/*
 * Declares a read and a write of the stored picture-punch flag.
 */
package com.zaldarix.android.sevenpunches.settings

interface ISettingsRepository {
    fun hasPicturePunch(): Boolean

    fun setHasPicturePunch(hasPicturePunch: Boolean)
}
