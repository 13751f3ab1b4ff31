/*
 * Runs a full-screen health screening questionnaire for one location and employee, acting as the
 * view that a presenter drives. onViewCreated builds the gateway, use cases and presenter, wires
 * the submit button and a touch overlay, then starts the presenter once the lifecycle reaches
 * STARTED. The presenter calls back through the loading, render, button and close methods. Results
 * leave only through the host's Listener: completion, error or inactivity timeout, each followed
 * by dismiss. A countdown of Constants.TIMEOUT_60_SECONDS runs between onResume and onPause and
 * restarts on each touch, so an idle user is timed out.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zaldarix.android.design.loadingoverlay.LoadingOverlay
import com.zaldarix.android.sevenpunches.R
import com.zaldarix.android.sevenpunches.SevenApplication
import com.zaldarix.android.sevenpunches.dialogs.ImmersiveDialogFragment
import com.zaldarix.android.sevenpunches.util.Constants
import com.zaldarix.android.sevenpunches.util.whiteBorderThick

class HealthScreeningDialog : ImmersiveDialogFragment(), IHealthScreeningQuestionnaireView {

    companion object {
        private const val ARG_LOCATION_ID = "location_id"
        private const val ARG_LOCATION_HASH = "location_hash"
        private const val ARG_EMPLOYEE_ID = "employee_id"

        /**
         * The values go into the arguments Bundle rather than fields, so they are still there when
         * the fragment is recreated. onViewCreated reads both strings back with !!, so this
         * factory is the expected way to build the dialog.
         */
        fun newInstance(
            locationId: Int,
            locationHash: String,
            employeeId: String
        ): HealthScreeningDialog {
            val dialog = HealthScreeningDialog()
            val args = Bundle()
            args.putInt(ARG_LOCATION_ID, locationId)
            args.putString(ARG_LOCATION_HASH, locationHash)
            args.putString(ARG_EMPLOYEE_ID, employeeId)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The host activity must implement this, because onAttach casts the context to it. Each
     * callback is followed by dismiss.
     */
    interface Listener {
        fun onHealthScreeningCompleted(questionnaireResponseId: String)
        fun onHealthScreeningError(errorMessage: String)
        fun onHealthScreeningTimedOut()
    }

    /**
     * The tick interval equals the whole duration, so onTick does no useful work and only onFinish
     * matters. The timer is built with the fragment but first started in onResume. On finish it
     * reports the timeout and then closes the dialog.
     */
    private val dismissTimer = object : CountDownTimer(Constants.TIMEOUT_60_SECONDS, Constants.TIMEOUT_60_SECONDS) {
        override fun onFinish() {
            listener.onHealthScreeningTimedOut()
            dismiss()
        }

        override fun onTick(millisUntilFinished: Long) = Unit
    }

    /**
     * Assigned in onAttach. The timer and the close methods depend on it being set before they
     * run.
     */
    private lateinit var listener: Listener
    /**
     * Assigned in onViewCreated. The click, touch, spinner and radio listeners all call it, and
     * they are only attached after it exists.
     */
    private lateinit var presenter: HealthScreeningQuestionnairePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement Listener.
        listener = context as Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PunchDialog)
        // Back presses and outside touches cannot close the dialog, so only the close methods and
        // the timer end it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_health_screening, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the application object is a SevenApplication; the cast fails otherwise.
        val zaldaRixApiClient = (requireActivity().application as SevenApplication).zaldaRixApiClient
        val gateway = HealthScreeningGateway(
            context = requireContext(),
            api = zaldaRixApiClient.apiV2,
            questionnaireDomainMapper = HealthScreeningQuestionnaireDomainMapper(),
            questionnaireApiMapper = HealthScreeningQuestionnaireApiMapper()
        )
        presenter = HealthScreeningQuestionnairePresenter(
            view = this,
            fetchHealthScreeningQuestionnaire = FetchHealthScreeningQuestionnaire(gateway),
            validateHealthScreeningQuestionnaire = ValidateHealthScreeningQuestionnaire(),
            submitHealthScreeningQuestionnaire = SubmitHealthScreeningQuestionnaire(gateway)
        )

        Glide.with(requireActivity().applicationContext)
            .load(R.drawable.ic_health_screening)
            .apply(RequestOptions().whiteBorderThick(requireContext()))
            .into(requireView().findViewById<ImageView>(R.id.health_screening_image))

        requireView().findViewById<Button>(R.id.health_screening_submit_button)
            .setOnClickListener {
                // The presenter call runs in the fragment's lifecycle scope and is suspended until
                // the lifecycle is at least STARTED.
                lifecycleScope.launchWhenStarted {
                    presenter.submitButtonClicked()
                }
            }

        // Any touch on the overlay restarts the full countdown. Cancelling before starting
        // discards the time already elapsed.
        requireView().findViewById<FrameLayout>(R.id.health_screening_touch_overlay)
            .setOnTouchListener { _, _ ->
                dismissTimer.apply {
                    cancel()
                    start()
                }
                // Returning false leaves the touch unconsumed, so it can still reach the controls
                // beneath the overlay.
                false
            }

        val locationId = requireArguments().getInt(ARG_LOCATION_ID)
        // The !! throws if the argument is absent. newInstance always sets it.
        val locationHash = requireArguments().getString(ARG_LOCATION_HASH)!!
        val employeeId = requireArguments().getString(ARG_EMPLOYEE_ID)!!

        // The presenter's first call waits until the fragment is STARTED. After that it drives the
        // screen through the view methods below.
        lifecycleScope.launchWhenStarted {
            presenter.start(
                locationId = locationId,
                locationHash = locationHash,
                employeeId = employeeId
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen, then starts a fresh countdown.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dismissTimer.start()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here keeps the timer from firing while the dialog is not in front. onResume
        // then restarts it from the full duration.
        dismissTimer.cancel()
    }

    override fun showLoading() {
        requireView().findViewById<LoadingOverlay>(R.id.health_screening_loading)
            .show()
    }

    override fun hideLoading() {
        requireView().findViewById<LoadingOverlay>(R.id.health_screening_loading)
            .hide()
    }

    override fun renderTitle(title: String) {
        requireView().findViewById<TextView>(R.id.health_screening_title)
            .text = title
    }

    /**
     * Rebuilds the whole list on every call, so a second render replaces the old views rather than
     * adding to them. Selections survive because each question's checkedResponseId is re-applied.
     */
    override fun renderQuestionnaire(questions: List<HealthScreeningQuestionViewModel>) {
        requireView().findViewById<LinearLayout>(R.id.health_screening_questions_container)
            .removeAllViews()

        questions.forEach { question ->
            val questionView = layoutInflater.inflate(
                R.layout.view_health_screening_question,
                requireView().findViewById(R.id.health_screening_questions_container),
                false
            )
            questionView.findViewById<TextView>(R.id.health_screening_question_text)
                .text = question.text

            question.responses.forEach { response ->
                val responseView = layoutInflater.inflate(
                    R.layout.view_health_screening_response,
                    questionView.findViewById(R.id.health_screening_question_responses_container),
                    false
                ) as RadioButton
                // The radio button's view id is the response id, so the RadioGroup's checkedId
                // below is already the response id the presenter expects.
                responseView.id = response.id
                responseView.text = response.text
                questionView.findViewById<RadioGroup>(R.id.health_screening_question_responses_container)
                    .addView(responseView)
            }

            // Note that if checkedResponseId is set to -1, check(-1) effectively clears any checked button.
            questionView.findViewById<RadioGroup>(R.id.health_screening_question_responses_container)
                .check(question.checkedResponseId)

            // The listener is attached after check(), so restoring the previous answer during a
            // re-render does not report it back to the presenter as a new answer.
            questionView.findViewById<RadioGroup>(R.id.health_screening_question_responses_container)
                .setOnCheckedChangeListener { _, checkedId ->
                    presenter.questionAnswered(question.id, checkedId)

                    // Scroll the question into view.
                    questionView.postDelayed({
                        // After a 300 ms delay, scrolls so that the answered question's bottom
                        // edge is brought into view.
                        requireView().findViewById<ScrollView>(R.id.health_screening_scroll_view)
                            .smoothScrollTo(0, questionView.bottom)
                    }, 300)
                }

            requireView().findViewById<LinearLayout>(R.id.health_screening_questions_container)
                .addView(questionView)
        }
    }

    override fun renderButton(text: String) {
        requireView().findViewById<Button>(R.id.health_screening_submit_button)
            .text = text
    }

    /**
     * The spinner position passed to the presenter is the index into this languages list.
     */
    override fun renderLanguagePicker(languages: List<String>) {
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_language_item,
            android.R.id.text1,
            languages
        )
        adapter.setDropDownViewResource(R.layout.spinner_language_dropdown_item)

        requireView().findViewById<Spinner>(R.id.health_screening_language_picker).apply {
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    presenter.languagePicked(position)
                }
            }
        }
    }

    override fun enableButton() {
        requireView().findViewById<Button>(R.id.health_screening_submit_button)
            .isEnabled = true

    }

    override fun disableButton() {
        requireView().findViewById<Button>(R.id.health_screening_submit_button)
            .isEnabled = false
    }

    /**
     * Hands the response id to the host before closing, so the host learns the result even though
     * the dialog is gone.
     */
    override fun closeQuestionnaire(questionnaireResponseId: String) {
        listener.onHealthScreeningCompleted(questionnaireResponseId)
        dismiss()
    }

    /**
     * Reports the error message to the host before closing, so the host learns why the dialog
     * ended.
     */
    override fun closeQuestionnaireWithError(errorMessage: String) {
        listener.onHealthScreeningError(errorMessage)
        dismiss()
    }
}
