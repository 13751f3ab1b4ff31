/*
 * Passes a password holding at least one lowercase character; an empty password fails.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class LowercaseRequirementUseCase {

    fun validate(password: String) : Boolean {
        return password.any(Char::isLowerCase)
    }
}
