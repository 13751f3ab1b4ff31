package com.zaldarix.android.sevenpunches

import android.app.Activity
import android.app.AlertDialog
import android.app.Service
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.IdlingRegistry
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.zaldarix.android.sevenpunches.dialogs.PunchDialogFragment
import com.zaldarix.stub.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.net.ServerSocket

/**
 * Base of the app's tests: a fresh server stand-in for each test, on one port that the setting
 * `zaldarix.api.root` names for the whole run (SevenApplication reads it when Robolectric creates it).
 */
abstract class AppTest {
    /**
     * A new server for each test; it is set in startServer before any test body runs.
     */
    lateinit var server: StandInServer

    val app: SevenApplication get() = RuntimeEnvironment.getApplication() as SevenApplication

    @Before
    fun startServer() {
        // Every test uses the same port, because the app reads the API root once for the whole
        // run.
        server = StandInServer().start(port)
    }

    /** LocalBroadcastManager keeps one instance for the process: a fresh one for each test, so no earlier test's pad hears this one's punches. */
    @After
    fun stopServer() {
        // Stopped so the next test can start its own server on the same port.
        server.stop()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the services that the app starts, as Android would, until [condition] holds. */
    @Suppress("UNCHECKED_CAST")
    fun serve(condition: () -> Boolean) = waitUntil {
        // Drains the started services until nextStartedService returns null. Each one is built,
        // created and given one start with flags 0 and startId 1.
        generateSequence { shadowOf(app).nextStartedService }.forEach {
            Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
        }
        // Checked after every drain, so a service started by another service runs on the next
        // pass.
        condition()
    }

    /** Runs the main looper until [condition] holds, while the server and background tasks answer. */
    fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
        // With the default of 20 seconds the deadline is 20,000 ms from now.
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // Runs what the server's answers and the background tasks have posted to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a pass that meets the condition at the deadline
            // still succeeds.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Gives background threads and the server time to answer between passes.
            Thread.sleep(20)
        }
    }

    /** No call of the app's API client is running: each answer has been handed on to the main looper. */
    fun apiIdle() = IdlingRegistry.getInstance().resources.filter { it.name == "API V1" }.all { it.isIdleNow }

    /** Opens the launcher as Android does. */
    fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Logs in on the launcher's form and follows the app to the punch pad (a user with one company and location). */
    fun openPunchPad(email: String = "manager@bistro.test", password: String = "Manager1!"): PunchPadActivity {
        val login = launch()
        submitLogin(login, email, password)
        // Fails if the login started any screen other than the punch pad, such as a company or
        // location picker.
        return follow(login, PunchPadActivity::class.java)
    }

    /** Fills the launcher's form and signs in, until [until] holds: by default, the app moves on or shows a dialog. */
    fun submitLogin(login: LoginActivity, email: String, password: String,
                    until: () -> Boolean = { shadowOf(login).peekNextStartedActivity() != null || dialogMessage() != null }) {
        login.findViewById<TextView>(R.id.login_email).text = email
        login.findViewById<TextView>(R.id.login_password).text = password
        login.findViewById<View>(R.id.sign_in_button).performClick()
        // The default condition also ends the wait on a dialog, so a refused login returns at once
        // instead of timing out.
        waitUntil(condition = until)
    }

    /** From now on the app's AsyncTasks wait in the returned queue, for [runNext] to run them one at a time. */
    fun queueAsyncTasks() = ArrayDeque<Runnable>().also { queue -> ShadowPausedAsyncTask.overrideExecutor { queue.add(it) } }

    /** Runs the first queued task, then what it handed to the main looper. */
    fun ArrayDeque<Runnable>.runNext() {
        // Throws NoSuchElementException when no task is queued.
        removeFirst().run()
        // Runs what the task posted back, such as its result on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [punchId] on a punch keypad and confirms it. */
    fun enterPunchId(screen: Activity, punchId: String) {
        // '7' - '0' is 7, the index of button 7 in DIGITS; a character that is not a digit gives
        // an index outside DIGITS and throws.
        punchId.forEach { screen.findViewById<View>(DIGITS[it - '0']).performClick() }
        screen.findViewById<View>(R.id.punch_pad_button_confirm).performClick()
        // Lets the confirm's work on the main looper finish before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The dialog tagged [tag] that [activity] shows. */
    fun dialog(activity: FragmentActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }

    /** The title of the punch dialog on screen. */
    fun punchDialogTitle(pad: PunchPadActivity) =
        (dialog(pad, "punch_dialog") as? PunchDialogFragment)?.view?.findViewById<TextView>(R.id.punchTitle)?.text?.toString()

    /** Starts the activity that [from] asked for, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Taking the intent removes it from the queue, so each started activity can be followed
        // only once.
        val intent = checkNotNull(shadowOf(from).nextStartedActivity) { "nothing started; dialog: ${dialogMessage()}" }
        // A different screen fails here, naming what was started.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Hands the result that [picker] finished with back to [to], as Android does for startActivityForResult. */
    fun returnResult(to: Activity, picker: Activity) =
        shadowOf(to).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

    /** The clickable row or button that shows [text] in [activity]. */
    fun row(activity: Activity, text: String): View {
        // The text may appear only after an API answer, so this waits for it first.
        waitUntil { find(activity.window.decorView, text) != null }
        var view: View = find(activity.window.decorView, text)!!
        // Climbs from the text to the nearest ancestor with a click listener. If none has one, the
        // topmost View is returned.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        return view
    }

    /** Taps the row or button that shows [text] in [activity]. */
    fun tap(activity: Activity, text: String) {
        row(activity, text).performClick()
    }

    /**
     * Depth first in child order; the first match wins.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The message of the alert dialog on screen. */
    fun dialogMessage(): String? = (ShadowAlertDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }

    /** Every text shown in [view]'s tree. */
    fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree, children included.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * The index of each button equals its digit, which enterPunchId relies on.
         */
        val DIGITS = listOf(
            R.id.punch_pad_button_0, R.id.punch_pad_button_1, R.id.punch_pad_button_2, R.id.punch_pad_button_3, R.id.punch_pad_button_4,
            R.id.punch_pad_button_5, R.id.punch_pad_button_6, R.id.punch_pad_button_7, R.id.punch_pad_button_8, R.id.punch_pad_button_9
        )

        val port: Int by lazy {
            // Reuses the port after the last ':' of a root that is already set. Otherwise it binds
            // port 0 for a free port, closes the socket and records the URL for the app. A root
            // without a numeric port makes toInt throw.
            System.getProperty("zaldarix.api.root")?.substringAfterLast(':')?.toInt()
                ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("zaldarix.api.root", "http://127.0.0.1:$it") }
        }

        init {
            // Reading port here sets the property as soon as the companion loads, before
            // Robolectric creates the app that reads it.
            port
        }

        /** Retrofit answers on the main thread only on Android's VM: it is named while Retrofit looks, before the app starts. */
        @BeforeClass
        @JvmStatic
        fun answerOnTheMainThread() {
            // prepareMainLooper throws if a main looper already exists, hence the check.
            if (Looper.getMainLooper() == null) Looper.prepareMainLooper()
            val vm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            // Loading the class runs its static set-up while the VM name reads "Dalvik".
            Class.forName("retrofit2.Platform")
            // The real name is restored at once, so later readers see it.
            System.setProperty("java.vm.name", vm)
        }
    }
}
