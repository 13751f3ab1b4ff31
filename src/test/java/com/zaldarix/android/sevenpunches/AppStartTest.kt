/*
 * Starts the app as the launcher would. Checks that the application object is a SevenApplication
 * and that the login screen shows its title and a visible email field. Also prints what the screen
 * shows.
 */
package com.zaldarix.android.sevenpunches

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: SevenApplication from the manifest, then the launcher; prints what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTest() {
    @Test
    fun theLauncherShowsTheLoginForm() {
        val login = launch()
        val shown = texts(login.window.decorView)
        // The printout gives the app name and activity class, then each visible non-blank text on
        // its own indented line.
        println("${login.getString(R.string.app_name)}, ${login.javaClass.simpleName}:\n  " + shown.joinToString("\n  "))
        assertEquals(SevenApplication::class.java, login.application.javaClass)
        assertTrue(shown.contains(login.getString(R.string.login_title)))
        assertTrue(login.findViewById<android.view.View>(R.id.login_email).isShown)
    }
}
