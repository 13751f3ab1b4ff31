/*
 * Registers itself with the use case on construction and relays each picture-punch change to the
 * view.
 */
package com.zaldarix.android.sevenpunches.settings

class SettingsPresenter(
    private val view: ISettingsView,
    useCase: SettingsUseCase
) : SettingsUseCase.Callback {

    init {
        useCase.listenForSettingsPoll(this)
    }

    override fun picturePunchEnabled() {
        view.onPicturePunchEnabled()
    }

    override fun picturePunchDisabled() {
        view.onPicturePunchDisabled()
    }
}
