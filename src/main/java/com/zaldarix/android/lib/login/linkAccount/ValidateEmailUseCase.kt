/*
 * Accepts an email only when it is non-empty and the whole string matches Android's standard email
 * pattern.
 */
package com.zaldarix.android.lib.login.linkAccount

import androidx.core.util.PatternsCompat

class ValidateEmailUseCase {
    fun isEmailValid(email: String): Boolean {
        return email.isNotEmpty() &&
                PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
    }
}
