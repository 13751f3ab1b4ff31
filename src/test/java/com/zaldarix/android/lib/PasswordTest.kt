/*
 * Reaches the password reset as a user would, through the link-account screen's forgot-password
 * link, and then drives its dialogs. It also feeds passwords straight to PasswordRequirementsView.
 * Each server answer opens a new dialog, so each step waits until the latest dialog is no longer
 * the one just clicked.
 */
package com.zaldarix.android.lib

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaldarix.android.lib.login.password.passwordrequirements.PasswordRequirementsView
import com.zaldarix.android.lib.login.password.passwordreset.PasswordResetActivity
import com.zaldarix.android.sevenpunches.AppTest
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenPunchesLinkAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The password reset, opened from the link account's forgot-password link, and the password rules. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest : AppTest() {
    /**
     * follow returns the reset screen the click started, so it begins with the typed email.
     */
    private fun openReset(email: String): PasswordResetActivity {
        val link = Robolectric.buildActivity(SevenPunchesLinkAccountActivity::class.java, Intent(app, SevenPunchesLinkAccountActivity::class.java)
            .putExtra("authentication_method", "google").putExtra("should_show_forgot_password", true)).setup().get()
        link.findViewById<TextView>(R.id.link_account_email_input).text = email
        link.findViewById<View>(R.id.link_account_forgot_password).performClick()
        return follow(link, PasswordResetActivity::class.java)
    }

    /**
     * Always the most recent dialog, which changes as the reset flow moves on.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Null when the dialog has no message view.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun resetSendsTheEmailAndTellsHowItWent() {
        val failing = openReset("manager@bistro.test")
        val ask = dialog()
        // The field starts with the address passed on from the link screen.
        val field = ask.findViewById<EditText>(R.id.forgot_password_dialog_text)!!
        val reset = ask.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(failing.getString(R.string.reset_password_dialog_message), ask.message())
        assertEquals("manager@bistro.test", field.text.toString())
        assertTrue(reset.isEnabled)
        // Blank input disables reset; surrounding spaces are accepted, and the reply shows the
        // address trimmed.
        field.setText("  ")
        assertFalse(reset.isEnabled)
        field.setText(" nobody@bistro.test ")
        assertTrue(reset.isEnabled)
        reset.performClick()
        waitUntil { dialog() !== ask }
        // An unknown address gets the server's message and no reset is recorded; confirming closes
        // the screen.
        assertEquals("No account uses the email nobody@bistro.test.", dialog().message())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { failing.isFinishing }
        assertTrue(server.passwordResets.isEmpty())

        val screen = openReset("manager@bistro.test")
        // Sending the prefilled address succeeds, the success text names it, and the server lists
        // exactly one reset.
        val first = dialog().apply { getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil { dialog() !== first }
        assertEquals(screen.getString(R.string.reset_password_success_message, "manager@bistro.test"), dialog().message())
        assertEquals(listOf("manager@bistro.test"), server.passwordResets)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { screen.isFinishing }
    }

    @Test
    fun requirementsShowEachRuleUntilThePasswordMeetsThemAll() {
        // passed reads each rule's failed-text view, and a rule counts as met when that view is
        // faded below full alpha.
        val view = PasswordRequirementsView(app)
        val complete = view.findViewById<View>(R.id.password_requirements_complete)
        val incomplete = view.findViewById<View>(R.id.password_requirements_incomplete)
        // minimum 8, uppercase, lowercase, digit, no repeat, no sequence: a passed rule is faded
        fun passed() = listOf(R.id.min_character_password_requirement_failed_text, R.id.uppercase_password_requirement_failed_text,
            R.id.lowercase_password_requirement_failed_text, R.id.digit_password_requirement_failed_text,
            R.id.repeating_password_requirement_failed_text, R.id.sequences_password_requirement_failed_text)
            .map { view.findViewById<View>(it).alpha < 1f }

        // abc1 has 4 characters: it is too short, has no uppercase letter and holds the sequence
        // abc, but it has lowercase, a digit and no repeat.
        assertFalse(view.checkPassword("abc1"))
        assertEquals(listOf(false, false, true, true, true, false), passed())
        assertEquals(View.VISIBLE to View.GONE, incomplete.visibility to complete.visibility)
        // QQQwerty9 fails only the repeat rule, through QQQ.
        assertFalse(view.checkPassword("QQQwerty9"))
        assertEquals(listOf(true, true, true, true, false, true), passed())
        // Tr7pWq2x meets all six rules, so the complete view replaces the incomplete one.
        assertTrue(view.checkPassword("Tr7pWq2x"))
        assertEquals(View.GONE to View.VISIBLE, incomplete.visibility to complete.visibility)
    }
}
