/*
 * Passes a password holding at least one Unicode digit; an empty password fails.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class DigitRequirementUseCase {

    fun validate(password: String) : Boolean {
        return password.any(Char::isDigit)
    }
}
