/*
 * Fails a password in which one character appears three or more times in a row, e.g. "aaa".
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class NoRepeatRequirementUseCase {

    fun validate(password: String) : Boolean {
        val repeatingCharsRegex: Regex = "(.)\\1{2,}".toRegex()
        return !repeatingCharsRegex.containsMatchIn(password)
    }
}
