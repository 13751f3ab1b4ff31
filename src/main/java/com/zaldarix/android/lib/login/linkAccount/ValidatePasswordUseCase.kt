/*
 * Treats any non-empty password as valid; no length or character rules apply.
 */
package com.zaldarix.android.lib.login.linkAccount

class ValidatePasswordUseCase {
    fun isPasswordValid(password: String): Boolean {
        return password.isNotEmpty()
    }
}
