/*
 * Handles an unauthorized API response by ending the session first and then relaunching the login
 * screen.
 */
package com.zaldarix.android.sevenpunches.api

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.sevenpunches.LoginActivity
import com.zaldarix.android.sevenpunches.util.SessionController

class LogoutUnauthorizedHandler(private val context: Context) : SevenApiRequest.UnauthorizedHandler {
    override fun onUnauthorized() {
        SessionController.logout(context)
        restartApplication()
    }

    private fun restartApplication() {
        val intent = Intent(context, LoginActivity::class.java)
        // CLEAR_TASK removes the existing activities so back cannot return to signed-in screens;
        // it takes effect only alongside NEW_TASK, which also permits a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ContextCompat.startActivity(context, intent, null)
    }
}
