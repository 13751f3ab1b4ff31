/*
 * Gives the session user's name and a yes/no check of an entered punch.
 */
package com.zaldarix.android.sevenpunches.more.settingspunchpad

interface ISettingsPunchPadRepository {
  fun getUserName(): String
  fun authorizeUserPunch(punchId: String): Boolean
}
