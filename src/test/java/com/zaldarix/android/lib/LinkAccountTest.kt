/*
 * Opens the link-account screen with the extras the login flow supplies, types into its fields,
 * and checks the button state, the error text, the activity result and the server's identity
 * records. The link helper clears the error text before each click and waits until the screen
 * finishes or shows a new error. This lets one helper report success and each kind of failure.
 */
package com.zaldarix.android.lib

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import java.util.Base64

/** Linking a Google or Apple sign-in to an email and password account, opened as LoginActivity opens it. */
@RunWith(RobolectricTestRunner::class)
class LinkAccountTest : AppTest() {
    /** An id token as the Apple sign-in gives it: an unsigned JWT. */
    private val idToken = listOf("""{"alg":"none","typ":"JWT"}""", """{"iss":"apple","sub":"apple-001","email":"ana@icloud.test"}""")
        .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

    /**
     * authentication_method picks the provider's description, the token comes back in the result,
     * and should_show_forgot_password controls the reset link.
     */
    private fun open(provider: String, showForgotPassword: Boolean = false): SevenPunchesLinkAccountActivity =
        Robolectric.buildActivity(SevenPunchesLinkAccountActivity::class.java, Intent(app, SevenPunchesLinkAccountActivity::class.java)
            .putExtra("authentication_method", provider)
            .putExtra("open_id_token", idToken)
            .putExtra("should_show_forgot_password", showForgotPassword)).setup().get()

    /**
     * The button state is read right after this, so the screen must react as soon as the text
     * changes.
     */
    private fun Activity.type(email: String, password: String) {
        findViewById<TextView>(R.id.link_account_email_input).text = email
        findViewById<TextView>(R.id.link_account_password_input).text = password
    }

    /** Clicks "Link accounts" and returns the error shown once the server answers (null when the screen closed). */
    private fun Activity.link(): String? {
        // Cleared first so that an error from an earlier attempt is not taken for this one's.
        val error = findViewById<TextView>(R.id.link_account_error_text).apply { text = "" }
        findViewById<View>(R.id.link_account_button).performClick()
        waitUntil { isFinishing || error.text.isNotEmpty() }
        // null means the screen finished, which is the success path.
        return error.text.toString().takeIf { !isFinishing }
    }

    @Test
    fun linksTheSignInToTheAccountOrSaysWhyNot() {
        val screen = open("apple")
        val button = screen.findViewById<View>(R.id.link_account_button)
        assertEquals(screen.getString(R.string.login_link_account_desc_apple), screen.findViewById<TextView>(R.id.link_account_description).text)
        // Without the extra, the forgot-password link is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.link_account_forgot_password).visibility)
        // An email lacking a domain dot, or an empty password, keeps the button disabled; a full
        // email with any non-empty password enables it, even a wrong one.
        screen.type("manager@bistro", "Manager1!")
        assertFalse(button.isEnabled)
        screen.type("manager@bistro.test", "")
        assertFalse(button.isEnabled)
        screen.type("manager@bistro.test", "wrong")
        assertTrue(button.isEnabled)

        // A wrong password shows the invalid-credentials text, and the server records no identity.
        assertEquals(screen.getString(R.string.account_linking_failed_invalid_credentials), screen.link())
        assertTrue(server.identities.isEmpty())
        screen.type("manager@bistro.test", "Manager1!")
        // Success closes the screen with RESULT_OK and hands back the same id token, and the
        // server links apple's subject apple-001 to account 1.
        assertEquals(null, screen.link())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(idToken, shadowOf(screen).resultIntent.getStringExtra("open_id_token"))
        assertEquals(mapOf("apple|apple-001" to 1), server.identities)

        // A second account trying to link the same sign-in gets the duplicate message with the
        // provider name filled in.
        val again = open("apple").apply { type("owner@bistro.test", "Owner1!") }
        assertEquals(again.getString(R.string.link_account_duplicate_error_message, "apple"), again.link())
        // With the server stopped, the com_error text shows, and the identity records stay as they
        // were.
        server.stop()
        assertEquals(again.getString(R.string.com_error), again.link())
        assertEquals(mapOf("apple|apple-001" to 1), server.identities)
    }

    @Test
    fun googleSignInWithTheForgotPasswordLinkOpensThePasswordReset() {
        // The reset link shows here, and clicking it hands the typed email to
        // PasswordResetActivity.
        val screen = open("google", showForgotPassword = true)
        assertEquals(screen.getString(R.string.login_link_account_desc_google), screen.findViewById<TextView>(R.id.link_account_description).text)
        screen.type("ana@bistro.test", "")
        // isShown is true only if the link and all its parents are visible.
        screen.findViewById<View>(R.id.link_account_forgot_password).apply { assertTrue(isShown) }.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(PasswordResetActivity::class.java.name, intent.component?.className)
        assertEquals("ana@bistro.test", intent.getStringExtra("email_address"))
    }
}
