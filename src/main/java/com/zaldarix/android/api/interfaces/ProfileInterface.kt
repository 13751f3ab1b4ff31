/*
 * Declares the name and image values a profile must expose.
 */
package com.zaldarix.android.api.interfaces

interface ProfileInterface {
    val profileImageUrl: String
    val firstName: String
    val lastName: String
}
