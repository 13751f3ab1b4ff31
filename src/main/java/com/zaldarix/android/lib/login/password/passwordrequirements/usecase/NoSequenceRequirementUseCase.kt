/*
 * Fails a password that contains three ascending consecutive characters starting with a letter or
 * digit, such as "abc" or "123".
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.usecase

class NoSequenceRequirementUseCase {

    fun validate(password: String) : Boolean {
        password.asSequence()
            .filter(Char::isLetterOrDigit)
            .filterNot { ignoredChars.contains(it) }
            .forEach { ch ->
                val seq = ch.toString() + ch.inc() + ch.inc().inc()
                if (password.contains(seq)) {
                    return false
                }
            }
        return true
    }

    companion object {
        // Characters that cannot start an ascending run of three letters or digits
        private const val ignoredChars = "89YZyz"
    }
}
