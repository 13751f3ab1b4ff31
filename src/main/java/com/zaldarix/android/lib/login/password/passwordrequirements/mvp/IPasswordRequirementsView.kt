/*
 * Declares the display callbacks a password-requirements screen implements: an overall pass or
 * fail signal, plus a passed and a failed callback for each of the six rules.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.mvp

interface IPasswordRequirementsView {
    /**
     * Called on its own when every rule passes, and the per-rule callbacks are not invoked then.
     */
    fun renderAllRequirementsPassed()
    fun renderAtLeastOneRequirementFailed()
    fun renderMinimumCharacterRequirementPassed()
    fun renderMinimumCharacterRequirementFailed()
    fun renderUppercaseRequirementPassed()
    fun renderUppercaseRequirementFailed()
    fun renderLowercaseRequirementPassed()
    fun renderLowercaseRequirementFailed()
    fun renderDigitRequirementPassed()
    fun renderDigitRequirementFailed()
    fun renderNoRepeatRequirementPassed()
    fun renderNoRepeatRequirementFailed()
    fun renderNoSequenceRequirementPassed()
    fun renderNoSequenceRequirementFailed()
}
