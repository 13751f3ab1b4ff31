/*
 * Checks punch input with the repository, then either asks the view to submit the result or shows
 * a failure dialog.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad.presentation

import com.zaldarix.android.sevenpunches.more.settingspunchpad.ISettingsPunchPadRepository

class SettingsPunchPadPresenter(private val settingsPunchPadRepository: ISettingsPunchPadRepository,
                                private val view: ISettingsPunchPadView) {

    fun confirmClicked(punchInput: String) {
        if (settingsPunchPadRepository.authorizeUserPunch(punchInput)) {
            view.submitPunchResult()
        } else {
            // The user name is fetched only on failure, for use in the dialog.
            view.renderPunchFailedDialog(settingsPunchPadRepository.getUserName())
        }
    }
}
