/*
 * Names each password rule a candidate can fail, one constant per rule checked.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements.model

enum class PasswordInvalidReason {
    TOO_SHORT, NO_UPPERCASE, NO_LOWERCASE, NO_DIGIT, CONTAIN_REPEATING_CHARACTERS, CONTAIN_SEQUENCE
}
