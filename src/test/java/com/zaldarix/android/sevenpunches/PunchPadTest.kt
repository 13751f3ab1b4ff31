package com.zaldarix.android.sevenpunches

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldarix.android.sevenpunches.singletons.LdrCache
import com.zaldarix.stub.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant

/** The punch pad's jobs, from the pad as the login opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PunchPadTest : AppTest() {

    @Test
    fun clockInShowsTheServersMessageUnknownIdAnErrorAndEmptyIdNothing() {
        // Confirming with no digits must start no service.
        val pad = openPunchPad()
        pad.findViewById<View>(R.id.punch_pad_button_confirm).performClick()
        assertNull(shadowOf(pad).peekNextStartedService())

        // Unknown ID 9999 gives punch_failed with the server's message; the later 1111 punch is
        // the only one recorded.
        punch(pad, "9999")
        assertEquals(listOf(pad.getString(R.string.punch_failed), "No employee has the punch ID 9999."), dialogTexts(pad, "punch_dialog").take(2))

        punch(pad, "1111")
        assertEquals(listOf(pad.getString(R.string.punched_in), "Welcome, Ana! You clocked in."), dialogTexts(pad, "punch_dialog").take(2))
        assertEquals(listOf("1111"), server.punches.map { it.employeeId })
    }

    @Test
    fun aPunchThatGotNoResponseFreesThePadForTheNext() {
        val pad = openPunchPad()
        // Entering an ID starts a service; broadcasting a bare action_punch stands for a reply
        // with no response, and the loading overlay must hide.
        enterPunchId(pad, "1111")
        assertNotNull(shadowOf(app).nextStartedService)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("action_punch"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pad.findViewById<View>(R.id.loading_overlay).isShown)

        // The pad must still take the next punch after that.
        punch(pad, "1111")
        assertEquals(pad.getString(R.string.punched_in), dialogTexts(pad, "punch_dialog").first())
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun theServersRoleChoiceOpensThePickerAndTheChoiceIsPunched() {
        val pad = openPunchPad()
        punch(pad, "2222", "department_role_dialog")
        val list = dialog(pad, "department_role_dialog")!!.requireView().findViewById<RecyclerView>(R.id.ldr_list)
        // Choosing "Server" gives role 2 and department 2 on the recorded punch.
        clickRow(list, "Server")

        serve { dialog(pad, "punch_dialog") != null }
        assertEquals(pad.getString(R.string.punched_in), dialogTexts(pad, "punch_dialog").first())
        assertEquals(2 to 2, server.punches.single().let { it.roleId to it.departmentId })
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun rolesAndDepartmentsMissingFromTheCacheAreBothLoadedBeforeThePickerOpens() {
        val pad = openPunchPad()
        // The cache is cleared so both loads are needed; queueAsyncTasks holds them so the test
        // runs them one at a time. The picker must not open after the first load, only after the
        // second.
        LdrCache.getInstance().clear()
        val loads = queueAsyncTasks()
        enterPunchId(pad, "2222")
        serve { loads.size == 2 }
        loads.runNext()
        assertNull(dialog(pad, "department_role_dialog"))
        loads.runNext()
        assertNotNull(dialog(pad, "department_role_dialog"))
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun aBreakStartsAtTheBreakDialogAndTheNextPunchEndsIt() {
        // Seeds an open punch for 1111 that clocked in an hour ago.
        server.punches.add(StandInServer.Punch(100, 4, "1111", 1, 1, 1, Instant.now().minusSeconds(3600), null, false))
        val pad = openPunchPad()
        punch(pad, "1111")
        click(dialog(pad, "punch_dialog")!!.requireView(), "Rest break")
        serve { dialogTexts(pad, "punch_dialog").firstOrNull() == pad.getString(R.string.break_started) }
        val started = server.punches.single().breaks.single()
        // "Rest break" starts a break with custom break id 2.
        assertEquals(2, started.customBreakId)

        punch(pad, "1111")
        // Punching again straight away must give back_too_soon instead of ending the break.
        assertEquals(pad.getString(R.string.back_too_soon), dialogTexts(pad, "punch_dialog").first())

        // The break is moved 12 minutes earlier, so the next punch ends it and shows "12 minutes".
        server.punches.single().breaks[0] = StandInServer.Break(started.id, 2, started.start.minus(Duration.ofMinutes(12)))
        punch(pad, "1111")
        assertEquals(listOf(pad.getString(R.string.break_ended), "12 minutes"), dialogTexts(pad, "punch_dialog").take(2))
        assertNotNull(server.punches.single().breaks.single().end)
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun clockOutAsksForTipsAndTheTipPadTimeoutSendsWhatWasTyped() {
        server.punches.add(StandInServer.Punch(100, 4, "1111", 1, 1, 1, Instant.now().minusSeconds(3600), null, false))
        val pad = openPunchPad()
        punch(pad, "1111")
        // The bottom button leads to the tip entry dialog.
        dialog(pad, "punch_dialog")!!.requireView().findViewById<View>(R.id.punchBottomButton).performClick()
        serve { dialog(pad, "tip_entry_dialog") != null }
        val tipPad = dialog(pad, "tip_entry_dialog")!!.requireView()
        "1250".forEach { tipPad.findViewWithTag<View>(it.toString()).performClick() }

        // The keys tagged 1, 2, 5 and 0 are typed, then 30 idle seconds pass. The pad sends what
        // was typed, and "1250" is recorded as 12.5 tips.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        serve { dialogTexts(pad, "punch_dialog").firstOrNull() == pad.getString(R.string.punched_out) }
        assertEquals(12.5, server.punches.single().tips)
        assertNotNull(server.punches.single().clockedOut)
    }

    @Test
    fun anOfflinePunchIsKeptAndSyncedWhenTheServerIsBack() {
        val pad = openPunchPad()
        server.stop()
        // With the server stopped and no sw720dp, the pad asks for the role through
        // DepartmentRoleActivity.
        punch(pad, "1111") { shadowOf(pad).peekNextStartedActivity() != null }
        val request = shadowOf(pad).nextStartedActivity
        assertEquals(DepartmentRoleActivity::class.java.name, request.component?.className)
        val picker = Robolectric.buildActivity(DepartmentRoleActivity::class.java, request).setup().get()
        clickRow(picker.findViewById(R.id.ldr_list), "Cook")
        // The picker's result is handed back to the pad by hand, as Robolectric does not route it.
        shadowOf(pad).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { dialog(pad, "punch_dialog") != null }
        val count = pad.findViewById<TextView>(R.id.offline_punch_count)
        assertEquals(pad.getString(R.string.offline_punch_confirmation), dialogTexts(pad, "punch_dialog").first())
        // The offline count shows 1.
        assertTrue(count.isShown && count.text == "1")

        // A new server on the same port, then a tap on the connectivity icon, sync the stored
        // punch. The wait lasts until the offline punch file is gone, and after 3 more seconds the
        // count is hidden. The punch is recorded with role 1 (Cook) and marked offline.
        server = StandInServer().start(port)
        connectivityIcon(pad).performClick()
        serve { !pad.getFileStreamPath("7punches_offline_punches").exists() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, count.visibility)
        assertEquals(listOf(Triple("1111", 1, true)), server.punches.map { Triple(it.employeeId, it.roleId, it.offline) })
    }

    @Test
    fun theTasksButtonOpensTheInstalledTasksApp() {
        val tasks = "com.zaldarix.android.seventasks"
        val packages = shadowOf(app.packageManager)
        // A package with a launcher activity lets the package manager resolve the tasks app's
        // launch intent.
        packages.installPackage(PackageInfo().apply { packageName = tasks })
        val launcher = ComponentName(tasks, "$tasks.Main")
        packages.addActivityIfNotPresent(launcher)
        packages.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val pad = openPunchPad()
        val button = pad.findViewById<TextView>(R.id.punch_pad_open_7_tasks_app)
        assertEquals(pad.getString(R.string.open_7tasks), button.text.toString())

        button.performClick()
        assertEquals(launcher, shadowOf(pad).nextStartedActivity.component)
    }

    /** Types [digits] on the keypad, confirms, and runs the punch until a new dialog tagged [tag] shows (or [until] holds). */
    private fun punch(pad: PunchPadActivity, digits: String, tag: String = "punch_dialog", until: (() -> Boolean)? = null) {
        // The dialog shown before is kept so that only a different instance with the same tag ends
        // the wait.
        val before = dialog(pad, tag)
        enterPunchId(pad, digits)
        serve(until ?: { dialog(pad, tag).let { it != null && it !== before } })
    }

    /**
     * Gives an empty list when no dialog has the tag.
     */
    private fun dialogTexts(pad: PunchPadActivity, tag: String) = dialog(pad, tag)?.let { texts(it.requireView()) } ?: emptyList()

    /**
     * The icon is the first ImageView without an id among the header's direct children; first()
     * throws if there is none.
     */
    private fun connectivityIcon(pad: PunchPadActivity): View =
        pad.findViewById<ViewGroup>(R.id.punch_pad_header).let { header ->
            (0 until header.childCount).map { header.getChildAt(it) }.first { it is ImageView && it.id == View.NO_ID }
        }

    private fun click(root: View, text: String) {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the query, ignoring case; first()
        // throws if none match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
    }

    private fun clickRow(list: RecyclerView, text: String) {
        // Measuring and laying out the list makes RecyclerView create its row views; before that
        // childCount is 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
    }
}
