/*
 * Keeps the picture-punch flag in a saved-state handle, so the value lives with the ViewModel's
 * saved state.
 */
package com.zaldarix.android.sevenpunches.settings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SettingsRepository(
    private val state: SavedStateHandle
) : ViewModel(), ISettingsRepository {
    /**
     * Reads false when no value has been stored yet.
     */
    override fun hasPicturePunch(): Boolean =
        state.get<Boolean>(HAS_PICTURE_PUNCH) ?: false

    override fun setHasPicturePunch(hasPicturePunch: Boolean) {
        state.set(HAS_PICTURE_PUNCH, hasPicturePunch)
    }

    companion object {
        const val HAS_PICTURE_PUNCH = "has_picture_punch"
    }
}
