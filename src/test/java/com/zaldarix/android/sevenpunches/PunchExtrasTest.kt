package com.zaldarix.android.sevenpunches

import android.Manifest.permission.CAMERA
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.fragment.app.DialogFragment
import com.zaldarix.android.api.SevenApiRequest
import com.zaldarix.android.sevenpunches.dialogs.healthscreening.HealthScreeningGateway
import com.zaldarix.android.sevenpunches.dialogs.healthscreening.HealthScreeningQuestionnaireApiMapper
import com.zaldarix.android.sevenpunches.dialogs.healthscreening.HealthScreeningQuestionnaireDomainMapper
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.ICamera
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.PunchPadCamera
import com.zaldarix.stub.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.time.Instant

/** The punch pad's extra steps: attestation at clock out, health screening at clock in, picture punch. */
@RunWith(RobolectricTestRunner::class)
class PunchExtrasTest : AppTest() {

    @Test
    fun clockingOutAtHarbourSavesTheChosenAttestationAnswer() {
        // The attestation first shows its English question, answers and submit label.
        val pad = clockOutToAttestation().get()
        val attestation = dialog(pad, "attestation_dialog")!!.requireView()
        assertTrue(texts(attestation).containsAll(listOf("Did you take every break you were entitled to today?", "Yes", "No", "Submit")))

        // Spinner position 1 switches every label to French; idling the main looper lets that
        // switch reach the views before texts() reads them.
        attestation.findViewById<Spinner>(R.id.attestation_language).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(attestation).containsAll(listOf("Avez-vous pris toutes vos pauses aujourd'hui ?", "Oui", "Non", "Envoyer")))

        // The policy text must carry exactly one ClickableSpan (single() fails otherwise);
        // clicking it should start WebViewActivity on the breaks policy URL.
        val policy = attestation.findViewById<TextView>(R.id.attestation_policy)
        (policy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(policy)
        val page = follow(pad, WebViewActivity::class.java)
        assertEquals("https://policies.bistro.test/breaks", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // A volume key must leave the page open; only the done menu item finishes it.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(page.isFinishing)
        shadowOf(page).clickMenuItem(R.id.web_view_done)
        assertTrue(page.isFinishing)

        // Submit stays disabled until an answer is checked; RadioGroup.check takes a view id
        // rather than a position, and the server then records response 2 for question 1.
        assertFalse(attestation.findViewById<Button>(R.id.attestation_button).isEnabled)
        attestation.findViewById<RadioGroup>(R.id.attestation_responses).check(2)
        attestation.findViewById<Button>(R.id.attestation_button).performClick()

        // After the punched-out dialog shows, the server must hold exactly one answer,
        // (OPEN_PUNCH, 1, 2), and the punch must have a clock-out time.
        serve { punchDialogTitle(pad) == pad.getString(R.string.punched_out) }
        assertEquals(listOf(Triple(OPEN_PUNCH, 1, 2)), server.attestationAnswers.map { Triple(it.punchId, it.questionId, it.responseId) })
        assertTrue(server.punches.single().clockedOut != null)
    }

    @Test
    fun anIdleAttestationSubmitsNoAnswerAndTheClockOutGoesOn() {
        val pad = clockOutToAttestation().get()
        // Sixty idle seconds with no answer are enough for the dialog to go on by itself: response
        // 0 is recorded for question 1 and the clock-out still completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))

        serve { punchDialogTitle(pad) == pad.getString(R.string.punched_out) }
        assertEquals(listOf(Triple(OPEN_PUNCH, 1, 0)), server.attestationAnswers.map { Triple(it.punchId, it.questionId, it.responseId) })
    }

    @Test
    fun anAttestationCancelledWhileItsAnswerIsSavedDropsTheSave() {
        val pad = clockOutToAttestation().get()
        val attestation = dialog(pad, "attestation_dialog")!!
        // The submit, the cancel and the wait for an idle API all run inside synchronized(server);
        // only after the block ends does serve run. The punch must then still have no clock-out.
        synchronized(server) {
            submitAttestation(attestation)
            attestation.dialog!!.cancel()
            waitUntil(5) { apiIdle() }
        }
        serve { apiIdle() }
        assertNull(server.punches.single().clockedOut)
    }

    @Test
    fun anAttestationAnswerSavedAfterThePadStoppedClosesTheDialogAndTheClockOutGoesOn() {
        // The controller is kept, not just the activity, so the test can pause and stop the pad.
        val pad = clockOutToAttestation()
        val attestation = dialog(pad.get(), "attestation_dialog")!!
        synchronized(server) {
            submitAttestation(attestation)
            // The pad is paused and stopped right after the submit, still inside
            // synchronized(server). The clock-out must still finish, and the dialog fragment must
            // no longer be added.
            pad.pause().stop()
        }
        serve { server.punches.single().clockedOut != null }
        assertFalse(attestation.isAdded)
    }

    @Test
    fun screeningErrorsWithoutADetailComeBackAsErrors() {
        // The gateway is built straight from the app's apiV2 client and the two mappers, with no
        // UI. Both calls must return ApiResult.Error with an empty message; any other result fails
        // the cast.
        val gateway = HealthScreeningGateway(app, app.zaldaRixApiClient.apiV2, HealthScreeningQuestionnaireDomainMapper(), HealthScreeningQuestionnaireApiMapper())
        runBlocking {
            assertEquals("", (gateway.getHealthScreeningSurvey(2, "moved") as ApiResult.Error).throwable.message)
            assertEquals("", (gateway.saveHealthScreeningSurvey(2, "moved", "3333", emptyMap()) as ApiResult.Error).throwable.message)
        }
    }

    @Test
    fun clockingInAtHarbourPutsTheScreeningResponseOnThePunch() {
        // With the Harbour login, entering 3333 opens the screening dialog instead of punching at
        // once.
        val pad = openPunchPad("harbour@bistro.test", "Harbour1!")
        val screening = screening(pad, "3333")
        assertTrue(texts(screening).containsAll(listOf("Health screening", "1. Do you have a fever or a cough?", "2. Have you been in contact with someone who is ill?")))

        val submit = screening.findViewById<Button>(R.id.health_screening_submit_button)
        // Submit stays disabled until both questions have an answer. Positions 0 and 1 map to
        // question ids 1 and 2, so the saved answers become {1→2, 2→4}.
        answer(screening, 0, 2)
        assertFalse(submit.isEnabled)
        answer(screening, 1, 4)
        assertTrue(submit.isEnabled)
        submit.performClick()

        serve { punchDialogTitle(pad) == pad.getString(R.string.punched_in) }
        val check = server.healthChecks.values.single()
        assertEquals(mapOf(1 to 2, 2 to 4), check.answers)
        // The saved health check's id must be copied onto the punch as its healthCheckResponseId.
        assertEquals(check.id, server.punches.single().healthCheckResponseId)
    }

    @Test
    fun failingScreeningAnswersEndInTheFailedScreeningDialog() {
        val pad = openPunchPad("harbour@bistro.test", "Harbour1!")
        val screening = screening(pad, "3333")
        // Answering 1 to the first question makes the check fail: the server marks it failed,
        // creates no punch, and the pad shows unable-to-punch-in.
        answer(screening, 0, 1)
        answer(screening, 1, 4)
        screening.findViewById<Button>(R.id.health_screening_submit_button).performClick()

        serve { punchDialogTitle(pad) == pad.getString(R.string.unable_to_punch_in) }
        assertTrue(server.healthChecks.values.single().failed)
        assertTrue(server.punches.isEmpty())
    }

    @Test
    fun aPicturePunchUploadsThePhotoAgainstThePunch() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(CAMERA)
        val pad = openPunchPad("dan@nord.test", "Staff4!")
        serve { pad.findViewById<View>(R.id.camera_preview).isShown }

        enterPunchId(pad, "4444")
        // The wait needs both the uploaded photo and the punched-in dialog.
        serve { server.photos.isNotEmpty() && punchDialogTitle(pad) == pad.getString(R.string.punched_in) }
        val photo = server.photos.single()
        assertEquals(server.punches.single().id, photo.punchId)
        // "in" ties the photo to the clock in.
        assertEquals("in", photo.inOrOut)
        // FF D8 is the JPEG start-of-image marker, so the uploaded bytes must be a JPEG file.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), photo.bytes.copyOf(2))
    }

    @Test
    fun aDeniedCameraShowsTheMessageAndOffersTheAppSettings() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // The camera exists but CAMERA is denied, so the frame shows instead of the preview.
        shadowOf(app).denyPermissions(CAMERA)
        val pad = openPunchPad("dan@nord.test", "Staff4!")
        val frame = pad.findViewById<View>(R.id.camera_frame)
        serve { frame.isShown }

        frame.performClick()
        // Clicking the frame must ask for CAMERA alone.
        assertEquals(listOf(CAMERA), shadowOf(pad).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(pad).nextStartedActivity // the system's permission screen
        // The denial is fed back by hand, because Robolectric does not answer permission requests.
        pad.onRequestPermissionsResult(1, arrayOf(CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))

        assertTrue(texts(frame).contains(pad.getString(R.string.camera_access_denied)))
        assertEquals(pad.getString(R.string.camera_permission_denied_message), dialogMessage())
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the dialog button's click start the settings activity before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(pad).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The intent opens this app's details page in the system settings, through a package: URI.
        assertEquals("package:${pad.packageName}", settings.dataString)
    }

    @Test
    fun theCameraBindsOnlyWhileStartedAndFailsAPhotoTakenBeforeItIsBound() {
        // A bare ComponentActivity serves as context and lifecycle owner, so the camera runs
        // outside the pad.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val preview = PreviewView(owner).also { owner.setContentView(it) }
        val camera = PunchPadCamera(owner, preview, owner, object : SevenApiRequest.ExceptionHandler {
            // Rethrowing makes any camera error fail the test.
            override fun onException(t: Throwable) = throw t
        })
        // The test treats a preview background as the sign that the camera is bound; a start
        // followed by a stop before the looper runs must leave none.
        camera.start()
        camera.stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(preview.background)

        var failures = 0
        camera.start()
        // The photo is requested after start but before the looper runs, so nothing is bound yet.
        // The failure callback must arrive once, before any idle.
        camera.takePhoto(object : ICamera.Callback {
            override fun photoCaptured(data: ByteArray) {}
            override fun photoCapturedFailed() { failures++ }
        })
        assertEquals(1, failures)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(preview.background)
    }

    /** Cara has been clocked in at Harbour for an hour; she punches and picks "punch out" until the attestation shows. */
    private fun clockOutToAttestation(): ActivityController<PunchPadActivity> {
        // Seeds an open punch for employee 3333 that clocked in an hour ago and has no clock-out.
        server.punches.add(StandInServer.Punch(OPEN_PUNCH, 6, "3333", 2, 3, 3, Instant.now().minusSeconds(3600), null, false))
        val login = launch()
        submitLogin(login, "harbour@bistro.test", "Harbour1!")
        // The pad is started from the intent the login screen launched, as it is in the app.
        val controller = Robolectric.buildActivity(PunchPadActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        val pad = controller.get()
        enterPunchId(pad, "3333")
        serve { punchDialogTitle(pad) == pad.getString(R.string.punch_select_message) }
        dialog(pad, "punch_dialog")!!.requireView().findViewById<View>(R.id.punchBottomButton).performClick()
        serve { dialog(pad, "attestation_dialog")?.view != null }
        return controller
    }

    /** Picks the attestation's second answer and submits it. */
    private fun submitAttestation(attestation: DialogFragment) {
        attestation.requireView().findViewById<RadioGroup>(R.id.attestation_responses).check(2)
        attestation.requireView().findViewById<Button>(R.id.attestation_button).performClick()
    }

    private fun screening(pad: PunchPadActivity, pin: String): View {
        enterPunchId(pad, pin)
        // The helper waits until the questions container has both questions built.
        serve { dialog(pad, "health_screening_dialog")?.view?.findViewById<android.view.ViewGroup>(R.id.health_screening_questions_container)?.childCount == 2 }
        return dialog(pad, "health_screening_dialog")!!.requireView()
    }

    /** Checks an answer and gives the dialog the time that it takes to scroll the question into view. */
    private fun answer(screening: View, question: Int, response: Int) {
        screening.findViewById<android.view.ViewGroup>(R.id.health_screening_questions_container).getChildAt(question)
            .findViewById<RadioGroup>(R.id.health_screening_question_responses_container).check(response)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    companion object {
        /**
         * The seeded open punch's id; the attestation answers are expected against it.
         */
        const val OPEN_PUNCH = 90
    }
}
