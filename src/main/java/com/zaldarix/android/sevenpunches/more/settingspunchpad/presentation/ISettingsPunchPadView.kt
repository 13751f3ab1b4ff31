/*
 * View callbacks the punch pad presenter calls after checking a punch.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad.presentation

interface ISettingsPunchPadView {
    fun renderPunchFailedDialog(authorizedUserName: String)
    fun submitPunchResult()
}
