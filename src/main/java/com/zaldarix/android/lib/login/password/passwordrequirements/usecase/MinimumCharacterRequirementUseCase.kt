/*
 * Passes a password whose length, counted in UTF-16 chars, is 8 or more.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class MinimumCharacterRequirementUseCase {

    fun validate(password: String) : Boolean {
        return password.length >= MINIMUM_CHARACTER
    }

    companion object {
        const val MINIMUM_CHARACTER = 8
    }
}
