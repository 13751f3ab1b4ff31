/*
 * Runs each way of logging in against the local server through the real activities: email and
 * password, company and location pickers, device type for privileged users, paged department
 * loads, remembered logins, Apple and Google sign-in, and token refresh. The private helpers wrap
 * AppTest. signIn submits the form and returns the alert it raised, after dismissing it.
 * opensPunchPad waits for the login screen to start the punch pad and finish. savedTokens writes
 * an earlier session straight into the store and preferences before launch. Each test starts with
 * a new server, so counts of departments, identities or refresh tokens belong to that test alone.
 */
package com.zaldarix.android.sevenpunches

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import com.zaldarix.android.sevenpunches.api.LogoutUnauthorizedHandler
import com.zaldarix.android.sevenpunches.more.setdevicetype.SetLoginDeviceTypeActivity
import com.zaldarix.android.sevenpunches.singletons.LdrCache
import com.zaldarix.android.sevenpunches.util.SessionController
import com.zaldarix.android.sevenpunches.util.SevenPunchesAuthenticationStore
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.util.Base64

/** Every way in, from the launcher to the punch pad, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    /**
     * This is a getter, not a field, so each read builds a new store over the application that is
     * current at that moment.
     */
    private val store get() = SevenPunchesAuthenticationStore(app)

    /**
     * Department names from the app's cache after login, sorted so the assertions do not depend on
     * the server's order.
     */
    private fun departments() = LdrCache.getInstance().departments.map { it.name }.sorted()

    /** Waits until [login] opens the punch pad and finishes. */
    private fun opensPunchPad(login: Activity) {
        // The wait also stops on a dialog, so a refused login fails the next assertion instead of
        // running out the 20-second limit.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null || dialogMessage() != null }
        // nextStartedActivity consumes the recorded intent, so this check can be made only once
        // per start.
        assertEquals(PunchPadActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
        // The login screen must have finished itself after starting the pad.
        assertTrue(login.isFinishing)
    }

    /**
     * Returns the alert's message, or null when none is showing. The alert is dismissed so that a
     * later dialogMessage call does not report it again.
     */
    private fun signIn(login: LoginActivity, email: String, password: String): String? {
        submitLogin(login, email, password)
        return dialogMessage()?.also { ShadowAlertDialog.getLatestDialog().dismiss() }
    }

    @Test
    fun emailAndPasswordOpenThePunchPad() {
        openPunchPad()
        // The cached departments and the stored email show that the manager's login took effect.
        assertEquals(listOf("Front of house", "Kitchen"), departments())
        assertEquals("manager@bistro.test", store.email)
    }

    @Test
    fun refusedLoginsSayWhy() {
        val login = launch()
        // A wrong password is reported with this literal text, not with one of the app's string
        // resources.
        assertEquals("The email or password you entered is incorrect.", signIn(login, "manager@bistro.test", "wrong"))
        // The form is sent again with an empty password; the assertion below requires that no
        // alert dialog appears.
        login.findViewById<TextView>(R.id.login_password).text = ""
        login.findViewById<View>(R.id.sign_in_button).performClick()
        // The sleep gives any background call time to answer before waitUntil { true } runs the
        // main looper once.
        Thread.sleep(500)
        waitUntil { true }
        assertNull(dialogMessage())
        // The two other accounts are refused with the app's own strings: unauthorized, then time
        // clocking disabled. None of the attempts starts an activity.
        assertEquals(login.getString(R.string.error_login_unauthorized), signIn(login, "ana@bistro.test", "Staff1!"))
        assertEquals(login.getString(R.string.error_time_clocking_disabled), signIn(login, "owner@diner.test", "Diner1!"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun aLoginWithSeveralCompaniesPicksOne() {
        val login = launch()
        // This owner has several companies, so login opens the company picker instead of the punch
        // pad.
        signIn(login, "owner@bistro.test", "Owner1!")
        val picker = follow(login, UserCompanyActivity::class.java)
        tap(picker, "Cafe Nord")
        // returnResult delivers the picker's result to the login screen, as startActivityForResult
        // would, and login goes on from there.
        returnResult(login, picker)
        opensPunchPad(login)
        assertEquals("Cafe Nord", SessionController.getLastCompanyName(app))
        assertEquals(listOf("Counter"), departments())
    }

    @Test
    fun aUserWithSeveralLocationsPicksOne() {
        val login = launch()
        signIn(login, "owner@bistro.test", "Owner1!")
        val companies = follow(login, UserCompanyActivity::class.java)
        // For this owner Bistro Verde needs a location choice as well, so a second picker follows.
        // The chosen location is saved as id 2.
        tap(companies, "Bistro Verde")
        returnResult(login, companies)
        val locations = follow(login, LocationActivity::class.java)
        tap(locations, "3 Harbour Road")
        returnResult(login, locations)
        opensPunchPad(login)
        assertEquals(2, SessionController.getLastLocation(app))
        assertEquals(listOf("Harbour floor"), departments())
    }

    @Test
    fun aPrivilegedLoginSetsTheDeviceType() {
        val login = launch()
        // Before reaching the pad, this account is sent to the device type screen.
        signIn(login, "lead@grill.test", "Lead1!")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val deviceType = follow(login, SetLoginDeviceTypeActivity::class.java)
        // Choosing personal and confirming stores personal_device under device_type, which is read
        // back below.
        deviceType.findViewById<View>(R.id.device_type_radio_personal).performClick()
        deviceType.findViewById<View>(R.id.primary_action_button).performClick()
        returnResult(login, deviceType)
        opensPunchPad(login)
        assertEquals("personal_device", SharedPreferencesUtil.readSharedPreference(app, "device_type"))
        assertEquals(listOf("Grill"), departments())
    }

    @Test
    fun signingInAgainAfterAFailedPageLoadsEveryDepartment() {
        (1..20).forEach { server.departments += JsonObject().apply { addProperty("id", 100 + it); addProperty("location_id", 1); addProperty("name", "Station $it") } }
        // From here the app's AsyncTasks queue up, so each department page load runs only when
        // runNext is called. Twenty extra departments were added to location 1 first; the
        // assertion at the end expects 22 in all.
        val pageLoads = queueAsyncTasks()
        val login = launch()
        // The wait ends once two loads are queued, instead of the default wait for a new screen or
        // a dialog.
        submitLogin(login, "manager@bistro.test", "Manager1!") { pageLoads.size == 2 }
        // Two loads run against the live server. The server is then stopped, so the third load
        // fails and raises an alert, which is dismissed.
        repeat(2) { pageLoads.runNext() }
        server.stop()
        pageLoads.runNext()
        ShadowAlertDialog.getLatestDialog().dismiss()

        // The server restarts on the same port, so the app's configured API root reaches it again.
        server.start(port)
        login.findViewById<View>(R.id.sign_in_button).performClick()
        waitUntil { pageLoads.size == 2 }
        // Runs every queued load, including further pages queued while others run, until none
        // remain.
        while (pageLoads.isNotEmpty()) pageLoads.runNext()
        opensPunchPad(login)
        // The count must be exactly 22 names, so nothing from the failed attempt may be missing or
        // counted twice.
        assertEquals(22, departments().size)
    }

    /** A first login as the manager, which the next start remembers. */
    private fun firstLogin() = launch().let { assertNull(signIn(it, "manager@bistro.test", "Manager1!")); opensPunchPad(it) }

    @Test
    fun theNextStartLogsInQuickly() {
        // After firstLogin has saved the session, the next launch shows the saved location and
        // company. It then goes on to the pad without any sign-in tap.
        firstLogin()
        val login = launch()
        assertEquals(listOf("12 Main Street", "Bistro Verde"),
            listOf(R.id.login_location_text, R.id.login_company_text).map { login.findViewById<TextView>(it).text.toString() })
        opensPunchPad(login)
        // With the server down, the remembered login ends in an alert. After the alert is
        // dismissed and the server restarted, a tap on sign in reaches the pad.
        server.stop()
        val offline = launch()
        waitUntil { dialogMessage() != null }
        ShadowAlertDialog.getLatestDialog().dismiss()
        server.start(port)
        offline.findViewById<View>(R.id.sign_in_button).performClick()
        opensPunchPad(offline)
    }

    @Test
    fun anUnauthorizedAnswerForgetsTheLoginAndReturnsToIt() {
        firstLogin()
        // The handler is called directly. It clears the saved email and password to empty strings
        // and starts LoginActivity from the application.
        LogoutUnauthorizedHandler(app).onUnauthorized()
        assertEquals("" to "", store.email to store.password)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aLocationNoLongerHeldReturnsToTheForm() {
        firstLogin()
        // Overwrites the saved location id with 2. The next start then shows the invalid-location
        // error, returns to the form and clears the stored email.
        SharedPreferencesUtil.storeSharedPreference(app, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, 2)
        val login = launch()
        waitUntil { dialogMessage() != null }
        assertEquals(login.getString(R.string.error_invalid_location), dialogMessage())
        assertTrue(login.findViewById<View>(R.id.login_email).isShown)
        assertEquals("", store.email)
    }

    @Test
    fun signInWithAppleLinksTheAccountAndLogsIn() {
        val login = launch()
        // The Apple button opens a dialog fragment tagged SignInWithAppleButton. The first
        // EditText in that dialog takes the email.
        login.findViewById<View>(R.id.apple_auth_button).performClick()
        waitUntil { login.supportFragmentManager.findFragmentByTag("SignInWithAppleButton") != null }
        val dialog = (login.supportFragmentManager.findFragmentByTag("SignInWithAppleButton") as DialogFragment).dialog as AlertDialog
        editText(dialog.window!!.decorView)!!.setText("manager@bistro.test")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val link = follow(login, SevenPunchesLinkAccountActivity::class.java)
        link.findViewById<TextView>(R.id.link_account_email_input).text = "manager@bistro.test"
        link.findViewById<TextView>(R.id.link_account_password_input).text = "Manager1!"
        link.findViewById<View>(R.id.link_account_button).performClick()
        // Linking finishes the link screen. The server then maps exactly one identity, to user 1.
        waitUntil { link.isFinishing }
        assertEquals(listOf(1), server.identities.values.toList())
        returnResult(login, link)
        opensPunchPad(login)
        // The refresh token the app saved must be one that the server issued.
        assertTrue(server.refreshTokens.containsKey(store.refreshToken))
    }

    /** Hands [login] the manager's Google account, as Google's sign-in screen would. */
    private fun signInWithGoogle(login: LoginActivity) {
        // Tapping the Google button starts the sign-in hub. The result built below is delivered to
        // that same request, as if the hub had answered.
        login.findViewById<View>(R.id.google_auth_button_layout).performClick()
        val request = shadowOf(login).nextStartedActivity
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.component?.className)
        // The token's middle part is this payload in unpadded URL-safe Base64; the parts on either
        // side are fixed strings.
        val payload = """{"iss":"https://accounts.google.com","sub":"g-1","email":"manager@bistro.test"}"""
        val token = "e30.${Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray())}."
        // The account is built from JSON through GoogleSignInAccount.zab. It carries the same
        // token and the identifier g-1.
        val account = GoogleSignInAccount.zab(
            """{"tokenId":"$token","email":"manager@bistro.test","expirationTime":"${Long.MAX_VALUE / 2}","grantedScopes":[],"obfuscatedIdentifier":"g-1"}""")
        // The account and a success status go into the result under the keys googleSignInAccount
        // and googleSignInStatus.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, result)
    }

    @Test
    fun signInWithGoogleLogsInWithTheIdToken() {
        // Maps the token's issuer and subject to user 1 on the server, so this id token logs in as
        // the manager without any linking step.
        server.identities["https://accounts.google.com|g-1"] = 1
        val login = launch()
        signInWithGoogle(login)
        opensPunchPad(login)
        assertTrue(server.refreshTokens.containsKey(store.refreshToken))
    }

    @Test
    fun aFailedTokenExchangeSaysWhyAndFreesTheForm() {
        val login = launch()
        // The server stops before sign-in, so the token exchange fails with the network error. The
        // loading overlay must be hidden again afterwards.
        server.stop()
        signInWithGoogle(login)
        waitUntil { dialogMessage() != null }
        assertEquals(login.getString(R.string.error_network_failed), dialogMessage())
        assertFalse(login.findViewById<View>(R.id.loading_overlay).isShown)
    }

    /** Saves a token login for company 1, Main Street, as a former login would have. */
    private fun savedTokens(accessToken: String, refreshToken: String) {
        store.accessToken = accessToken
        store.refreshToken = refreshToken
        store.companyId = 1
        SharedPreferencesUtil.storeSharedPreference(app, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, 1)
    }

    @Test
    fun anExpiredAccessTokenIsRefreshedAndSaved() {
        // Tokens for user 1 are issued with a negative lifetime and so are already expired.
        // Opening the pad must therefore refresh them first.
        val (expired, refresh) = server.issueTokens(1, -60)
        savedTokens(expired, refresh)
        val login = launch()
        opensPunchPad(login)
        assertNotEquals(expired, store.accessToken)
        // The server no longer holds the old refresh token but does hold the newly saved one, so
        // the refresh replaced both tokens.
        assertFalse(server.refreshTokens.containsKey(refresh))
        assertTrue(server.refreshTokens.containsKey(store.refreshToken))
    }

    @Test
    fun aFailedRefreshLogsOut() {
        // An expired access token is paired with a refresh token that the server does not know.
        savedTokens(server.issueTokens(1, -60).first, "unknown")
        // Clears earlier log entries, so the check below sees only what this launch logged.
        ShadowLog.reset()
        launch()
        // The restart of the login screen is started from the application, not from an activity.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, restart.component?.className)
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is com.zaldarix.android.api.login.TokenRefreshFailedException })
        // After the failed refresh the stored access token is null.
        assertNull(store.accessToken)
    }

    /**
     * Depth-first search that returns the first EditText found, used here on the Apple dialog.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }
}
