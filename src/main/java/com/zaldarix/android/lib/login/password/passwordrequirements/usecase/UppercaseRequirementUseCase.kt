/*
 * Passes a password holding at least one uppercase character; an empty password fails.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class UppercaseRequirementUseCase {

    fun validate(password: String) : Boolean {
        return password.any(Char::isUpperCase)
    }
}
