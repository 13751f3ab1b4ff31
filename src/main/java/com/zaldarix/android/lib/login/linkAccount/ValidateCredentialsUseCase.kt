/*
 * Combines the email and password checks; both must pass, and the password check is skipped once
 * the email fails.
 */
package com.zaldarix.android.lib.login.linkAccount

class ValidateCredentialsUseCase(
    private val validateEmailUseCase: ValidateEmailUseCase,
    private val validatePasswordUseCase: ValidatePasswordUseCase) {

    fun validateForm(email: String, password: String): Boolean {
        return validateEmailUseCase.isEmailValid(email) && validatePasswordUseCase.isPasswordValid(password)
    }
}
