/*
 * Runs six independent rule checks on a password and records a PasswordInvalidReason for each
 * check that fails. Every check runs regardless of earlier failures, so the result lists all
 * failing rules at once. The presenter relies on this to mark each rule as passed or failed in a
 * single pass.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

import com.zaldarix.android.lib.login.password.passwordrequirements.model.PasswordInvalidReason

import java.util.EnumSet

class PasswordValidationUseCase(
    private val minimumCharacterRequirementUseCase: MinimumCharacterRequirementUseCase,
    private val uppercaseRequirementUseCase: UppercaseRequirementUseCase,
    private val lowercaseRequirementUseCase: LowercaseRequirementUseCase,
    private val digitRequirementUseCase: DigitRequirementUseCase,
    private val noRepeatRequirementUseCase: NoRepeatRequirementUseCase,
    private val noSequenceRequirementUseCase: NoSequenceRequirementUseCase
) {
    fun validate(password: String) : Set<PasswordInvalidReason> {
        // EnumSet keeps each reason at most once and iterates in declaration order, and an empty
        // set means the password passed every rule.
        val invalidReasons = EnumSet.noneOf(PasswordInvalidReason::class.java)
        if (!minimumCharacterRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.TOO_SHORT)
        }
        if (!uppercaseRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.NO_UPPERCASE)
        }
        if (!lowercaseRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.NO_LOWERCASE)
        }
        if (!digitRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.NO_DIGIT)
        }
        if (!noRepeatRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.CONTAIN_REPEATING_CHARACTERS)
        }
        if (!noSequenceRequirementUseCase.validate(password)) {
            invalidReasons.add(PasswordInvalidReason.CONTAIN_SEQUENCE)
        }
        // Example: "Aaaa" yields at least TOO_SHORT (length 4 < 8) and
        // CONTAIN_REPEATING_CHARACTERS (the run "aaa"). The mutable EnumSet is exposed as a
        // read-only Set.
        return invalidReasons
    }
}
