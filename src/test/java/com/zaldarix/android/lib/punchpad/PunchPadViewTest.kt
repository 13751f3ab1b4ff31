/*
 * Drives the punch pad keypad inside a real PunchPadActivity that is reached through the login
 * flow. Digits fill a masked display and delete removes them. The typed entry survives the
 * activity being recreated. Confirm clears the display and starts a service whose extra carries
 * the typed id in a SevenPunch.
 */
package com.zaldarix.android.lib.punchpad

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.zaldarix.android.api.models.SevenPunch
import com.zaldarix.android.sevenpunches.AppTest
import com.zaldarix.android.sevenpunches.PunchPadActivity
import com.zaldarix.android.sevenpunches.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The keypad of the punch pad screen: typing, deleting, masking, keeping the input and handing it on. */
@RunWith(RobolectricTestRunner::class)
class PunchPadViewTest : AppTest() {
    @Test
    fun keypadTakesAPunchIdAndHandsItOnConfirm() {
        // openPunchPad logs in first, and this screen is built from the intent that started that
        // punch pad, so it gets the same extras.
        val screen = Robolectric.buildActivity(PunchPadActivity::class.java, openPunchPad().intent).setup()
        // The views are looked up again on every call because recreate() replaces the activity and
        // all its views.
        fun pad() = screen.get().findViewById<PunchPadView>(R.id.punch_pad)
        fun display() = pad().findViewById<TextView>(R.id.punch_pad_display)
        fun press(vararg keys: Int) = keys.forEach { pad().findViewById<View>(it).performClick() }

        // Sixteen presses of 9 leave fifteen digits, so the display holds at most 15 and the extra
        // press changes nothing.
        press(*IntArray(16) { R.id.punch_pad_button_9 })
        assertEquals("9".repeat(15), display().text.toString())
        assertTrue(display().transformationMethod is PasswordTransformationMethod)
        // Sixteen deletes on fifteen digits: the last delete hits an empty display and leaves it
        // empty.
        press(*IntArray(16) { R.id.punch_pad_button_delete })
        assertEquals("", display().text.toString())
        // Pressing 1, 1, 1, 0 and then delete leaves 111, which must still be there after
        // recreate().
        press(R.id.punch_pad_button_1, R.id.punch_pad_button_1, R.id.punch_pad_button_1, R.id.punch_pad_button_0, R.id.punch_pad_button_delete)
        screen.recreate()
        assertEquals("111", display().text.toString())

        // One more 1 makes 1111; confirm clears the display and hands 1111 to the started service
        // as employeeId.
        press(R.id.punch_pad_button_1, R.id.punch_pad_button_confirm)
        assertEquals("", display().text.toString())
        val punch = shadowOf(screen.get()).nextStartedService.getSerializableExtra("extra_punch") as SevenPunch
        assertEquals("1111", punch.employeeId)
    }
}
