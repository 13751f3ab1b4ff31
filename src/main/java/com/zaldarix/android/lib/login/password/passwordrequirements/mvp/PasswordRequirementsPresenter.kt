/*
 * Turns a password into view updates by asking the validation use case for the set of failed rules
 * and then driving the view from that set. When the set is empty, only the all-passed callback
 * fires. Otherwise the view first gets the overall failure signal and then exactly one passed or
 * failed call for each of the six rules, in a fixed order. The presenter keeps no state between
 * calls, so each check redraws from scratch.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.mvp

import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.CONTAIN_REPEATING_CHARACTERS
import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.CONTAIN_SEQUENCE
import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.NO_DIGIT
import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.NO_LOWERCASE
import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.NO_UPPERCASE
import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason.TOO_SHORT
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.PasswordValidationUseCase

class PasswordRequirementsPresenter(
    private val view: IPasswordRequirementsView,
    private val passwordValidationUseCase: PasswordValidationUseCase
) {

    /**
     * Returns true only when no rule failed. Example: if validate returns {TOO_SHORT}, the view
     * gets the overall failure, then minimum-character failed, then uppercase, lowercase, digit,
     * no-repeat and no-sequence all passed, and false is returned.
     */
    fun checkPassword(password: String) : Boolean {
        val invalidReasonSet = passwordValidationUseCase.validate(password)
        // Early return skips the per-rule callbacks, so on full success the per-rule indicators
        // keep whatever state the last failing check left them in.
        if (invalidReasonSet.isEmpty()) {
            view.renderAllRequirementsPassed()
            return true
        }
        // The overall failure is rendered before the individual rules, and each rule below gets
        // exactly one of its two callbacks.
        view.renderAtLeastOneRequirementFailed()
        if (invalidReasonSet.contains(TOO_SHORT)) {
            view.renderMinimumCharacterRequirementFailed()
        } else {
            view.renderMinimumCharacterRequirementPassed()
        }
        if (invalidReasonSet.contains(NO_UPPERCASE)) {
            view.renderUppercaseRequirementFailed()
        } else {
            view.renderUppercaseRequirementPassed()
        }
        if (invalidReasonSet.contains(NO_LOWERCASE)) {
            view.renderLowercaseRequirementFailed()
        } else {
            view.renderLowercaseRequirementPassed()
        }
        if (invalidReasonSet.contains(NO_DIGIT)) {
            view.renderDigitRequirementFailed()
        } else {
            view.renderDigitRequirementPassed()
        }
        if (invalidReasonSet.contains(CONTAIN_REPEATING_CHARACTERS)) {
            view.renderNoRepeatRequirementFailed()
        } else {
            view.renderNoRepeatRequirementPassed()
        }
        if (invalidReasonSet.contains(CONTAIN_SEQUENCE)) {
            view.renderNoSequenceRequirementFailed()
        } else {
            view.renderNoSequenceRequirementPassed()
        }
        return false
    }
}
