/*
 * Shows a full-screen attestation prompt and saves the chosen answer to the API. The presenter
 * built in onViewCreated pushes the question, answers, policy and button text through the view
 * methods, and the dialog sends taps, answer choices and language picks back to it. A 60-second
 * inactivity timer runs while the dialog is resumed and is restarted by any touch; when it
 * expires, the presenter saves a timeout response. Every save goes through
 * saveAttestationResponse, which tells the host Listener the outcome and dismisses the dialog,
 * while a back press or outside touch cancels any save in flight and reports a cancel instead.
 */
package com.zaldarix.android.sevenpunches.dialogs.attestation

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zaldarix.android.api.models.Attestation
import com.zaldarix.android.api.models.AttestationQuestionResponse
import com.zaldarix.android.api.models.AttestationResponse
import com.zaldarix.android.api.models.SevenResponse
import com.zaldarix.android.api.requests.SubmitAttestationRequest
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.WebViewActivity
import com.zaldarix.android.sevenpunches.dialogs.ImmersiveDialogFragment
import com.zaldarix.android.sevenpunches.util.Constants
import com.zaldarix.android.sevenpunches.util.whiteBorderThick
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttestationDialog : ImmersiveDialogFragment(), AttestationDialogContract.View {

    /**
     * The host activity must implement this, because onAttach casts its context to it.
     */
    interface Listener {
        /**
         * Called when saving an attestation fails.
         */
        fun onAttestationResponseFailure(message: String? = null)

        /**
         * Called when an attestation has been recorded successfully.
         */
        fun onAttestationResponseSuccess()

        /**
         * Called when the dialog is dismissed without recording an attestation.
         */
        fun onAttestationDialogCancel()
    }

    /**
     * Set in onAttach; a host that does not implement Listener makes that cast throw
     * ClassCastException.
     */
    private var listener: Listener? = null
    /**
     * Created in onViewCreated, which runs before onResume starts the timer, so onFinish always
     * finds it set.
     */
    private lateinit var presenter: AttestationDialogPresenter
    /** The save in flight, cancelled when the dialog is cancelled or destroyed. */
    private var saveCall: Call<SevenResponse<List<Void>>>? = null
    /**
     * The interval equals the total time, so onTick does nothing useful and only onFinish matters:
     * after 60 seconds without a touch, the presenter saves a response with ID 0.
     */
    private val dismissTimer = object : CountDownTimer(Constants.TIMEOUT_60_SECONDS, Constants.TIMEOUT_60_SECONDS) {
        override fun onTick(millisUntilFinished: Long) { }

        override fun onFinish() {
            presenter.dialogTimedOut()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PunchDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_attestation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` only guards a missing arguments bundle, so the dialog must come from
        // newInstance. A missing punch ID would silently read as 0, because getInt falls back to
        // 0.
        val attestation = arguments?.getParcelable<Attestation>(ARG_ATTESTATION)!!
        val attestationPunchId = arguments?.getInt(ARG_ATTESTATION_PUNCH_ID)!!
        presenter = AttestationDialogPresenter(this, attestation, attestationPunchId)

        // The presenter saves only after an answer has been checked, so a tap with no answer does
        // nothing.
        requireView().findViewById<Button>(R.id.attestation_button).setOnClickListener { presenter.confirmButtonClicked() }
        // The overlay returns false, so each touch still reaches the views below it and also
        // resets the inactivity countdown.
        requireView().findViewById<FrameLayout>(R.id.touch_overlay).setOnTouchListener { _, _ ->
            restartTimOutTimer()
            false
        }
    }

    /**
     * Make the dialog fill the screen.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Paired with onPause, which stops the timer, so each return to the foreground starts a
        // fresh 60 seconds.
        restartTimOutTimer()
    }

    /**
     * Cancelling before starting resets the countdown to the full period instead of running two
     * timers.
     */
    private fun restartTimOutTimer() {
        dismissTimer.cancel()
        dismissTimer.start()
    }

    override fun renderQuestionMarkImage() {
        // Skipped when the fragment is no longer attached to an activity.
        activity?.applicationContext?.let {
            Glide.with(it)
                    .load(R.drawable.ic_question)
                    .apply(RequestOptions().whiteBorderThick(requireContext()))
                    .into(requireView().findViewById<ImageView>(R.id.attestation_image))
        }
    }

    override fun renderLanguages(languages: List<String>) {
        if (activity == null) return

        val adapter = ArrayAdapter(requireActivity(), R.layout.spinner_language_item, android.R.id.text1, languages)
        adapter.setDropDownViewResource(R.layout.spinner_language_dropdown_item)
        requireView().findViewById<Spinner>(R.id.attestation_language).adapter = adapter
        // Each pick re-renders that language's content through the presenter; the scroll runs in
        // post so it happens after the new content has been laid out.
        requireView().findViewById<Spinner>(R.id.attestation_language).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.onLanguagePicked(position)
                requireView().findViewById<ScrollView>(R.id.attestation_scroll_view)
                    .post {
                        requireView().findViewById<ScrollView>(R.id.attestation_scroll_view)
                            .fullScroll(ScrollView.FOCUS_UP)
                    }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing.
            }
        }
        // The presenter calls this only when there is more than one content, so the picker stays
        // hidden for a single language.
        requireView().findViewById<Spinner>(R.id.attestation_language).visibility = View.VISIBLE
    }

    override fun renderQuestion(question: String) {
        requireView().findViewById<TextView>(R.id.attestation_question).text = question
    }

    override fun renderAttestationResponses(responses: List<AttestationResponse>) {
        // Cleared first, so switching language replaces the answers instead of appending to them.
        requireView().findViewById<RadioGroup>(R.id.attestation_responses).removeAllViews()

        responses.forEach { response ->
            val radioButton = LayoutInflater.from(requireContext())
                    .inflate(R.layout.attestation_radio_button, requireView().findViewById(R.id.attestation_responses), false) as RadioButton
            // The button ID is the response ID, so the checkedId passed to the listener below is
            // the response ID the presenter stores.
            radioButton.id = response.id
            radioButton.text = response.text
            requireView().findViewById<RadioGroup>(R.id.attestation_responses).addView(radioButton)
        }
        // Set after the buttons are added, so adding them does not report a selection.
        requireView().findViewById<RadioGroup>(R.id.attestation_responses).setOnCheckedChangeListener { _, checkedId ->
                presenter.responseChecked(checkedId)
            }
    }

    override fun renderPolicy(policy: String) {
        // Replace the URL spans with clickable spans that open the link in the in-app web view.
        val htmlString = HtmlCompat.fromHtml(policy, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val spannableString = SpannableStringBuilder(htmlString)
        val end = htmlString.length
        // The builder copies the spans from htmlString, so each URLSpan found here can be looked
        // up in spannableString and replaced there.
        for (urlSpan in htmlString.getSpans(0, end, URLSpan::class.java)) {

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireContext(), WebViewActivity::class.java)
                    // Clicking a link opens its URL in WebViewActivity.
                    intent.putExtra(Constants.EXTRA_URL, urlSpan.url)
                    startActivity(intent)
                }
            }
            val spanStart = spannableString.getSpanStart(urlSpan)
            val spanEnd = spannableString.getSpanEnd(urlSpan)
            val spanFlags = spannableString.getSpanFlags(urlSpan)
            // The clickable span reuses the removed span's start, end and flags, so the linked
            // text range stays the same.
            spannableString.removeSpan(urlSpan)
            spannableString.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
        }
        // Without LinkMovementMethod the TextView would not deliver clicks to the spans.
        requireView().findViewById<TextView>(R.id.attestation_policy).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.attestation_policy).text = spannableString
    }

    override fun renderButtonText(text: String) {
        requireView().findViewById<Button>(R.id.attestation_button).text = text
    }

    override fun clearResponseSelection() {
        // RadioGroup reports a cleared check to its listener with ID -1, which makes the presenter
        // enable the button; this is why the presenter calls disableButton after this.
        requireView().findViewById<RadioGroup>(R.id.attestation_responses).clearCheck()
    }

    override fun enableButton() {
        requireView().findViewById<Button>(R.id.attestation_button).isEnabled = true
    }

    override fun disableButton() {
        requireView().findViewById<Button>(R.id.attestation_button).isEnabled = false
    }

    override fun saveAttestationResponse(attestationPunchId: Int, questionId: Int, responseId: Int) {
        // Sends a single question and answer pair; the presenter passes the attestation's ID as
        // questionId.
        val request = SubmitAttestationRequest(
                listOf(
                        AttestationQuestionResponse(
                                questionId = questionId,
                                responseId = responseId
                        )
                )
        )

        val api = (activity?.application as? SevenApplication)?.zaldaRixApiClient?.apiV1
        // If the application has no API client, this returns without saving: no listener call is
        // made and the dialog stays open.
        val call = api?.saveAttestationResponse(attestationPunchId, request) ?: return
        // Kept so that onCancel and onDestroy can cancel it; the callbacks below then return early
        // through isCanceled.
        saveCall = call
        call.enqueue(object : Callback<SevenResponse<List<Void>>> {
            override fun onFailure(call: Call<SevenResponse<List<Void>>>, throwable: Throwable) {
                // A cancelled dialog has already given the listener its outcome.
                if (call.isCanceled) return
                // Failed to save attestation.
                FirebaseCrashlytics.getInstance().recordException(throwable)
                // Network failures pass no message, so the listener gets the default null.
                listener?.onAttestationResponseFailure()
                // The dialog closes whether the save succeeds or fails, also after the host saved
                // its state.
                dismissAllowingStateLoss()
            }

            override fun onResponse(call: Call<SevenResponse<List<Void>>>, response: Response<SevenResponse<List<Void>>>) {
                if (call.isCanceled) return
                val sevenResponse = response.body()
                // Success requires an HTTP success code, a parsed body and the body's own success
                // flag; any other case is reported as a failure with the HTTP status message.
                if (response.isSuccessful && sevenResponse != null && sevenResponse.isSuccess()) {
                    listener?.onAttestationResponseSuccess()
                } else {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Failed to save attestation. $response"))
                    listener?.onAttestationResponseFailure(response.message())
                }
                // Called in both branches, so the dialog closes after any response that was not
                // cancelled.
                dismissAllowingStateLoss()
            }
        })

    }

    /**
     * Called when dialog is canceled by touching outside dialog's content area or
     * pressing the Android back button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only cancelling with back or an outside touch reaches here, not dismissing after a save;
        // a save still in flight is cancelled, so the listener gets exactly one outcome.
        saveCall?.cancel()
        // This is the only path that calls onAttestationDialogCancel.
        listener?.onAttestationDialogCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending save from calling the listener or dismissing a fragment that has been
        // destroyed.
        saveCall?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the dialog is not in the foreground, so a timeout save cannot
        // happen from the background.
        dismissTimer.cancel()
    }

    companion object {
        private const val ARG_ATTESTATION = "arg_attestation"
        private const val ARG_ATTESTATION_PUNCH_ID = "arg_attestation_punch_id"

        /**
         * The only place the arguments needed by onViewCreated are set; creating the dialog any
         * other way makes onViewCreated throw.
         */
        fun newInstance(attestation: Attestation, attestationPunchId: Int): AttestationDialog {
            val dialog = AttestationDialog()
            val arguments = Bundle()
            arguments.putParcelable(ARG_ATTESTATION, attestation)
            arguments.putInt(ARG_ATTESTATION_PUNCH_ID, attestationPunchId)
            dialog.arguments = arguments
            return dialog
        }
    }
}
