package com.zaldarix.android.sevenpunches.dialogs.attestation

import com.zaldarix.android.api.models.AttestationResponse

interface AttestationDialogContract {
    /**
     * Rendering operations called by the presenter; the view holds no attestation state of its
     * own.
     */
    interface View {
        /**
         * Shows a language picker that lets the user
         * choose which contents should be rendered.
         */
        fun renderLanguages(languages: List<String>)

        /**
         * Renders the attestation question.
         */
        fun renderQuestion(question: String)

        /**
         * Displays the offered responses in UI.
         */
        fun renderAttestationResponses(responses: List<AttestationResponse>)

        /**
         * Renders the policy text that is shown to users.
         * The text comes formatted as HTML.
         */
        fun renderPolicy(policy: String)

        /**
         * Renders the confirmation button text.
         */
        fun renderButtonText(text: String)

        /**
         * Each piece of attestation content has a different question.
         * When changing contents, answers should be cleared.
         */
        fun clearResponseSelection()

        /**
         * The confirmation button can only be enabled when a user has
         * selected an attestation response.
         */
        fun enableButton()

        /**
         * Disables the confirmation button until a response is selected.
         */
        fun disableButton()

        /**
         * Stores user's response and closes the dialog.
         */
        fun saveAttestationResponse(attestationPunchId: Int, questionId: Int, responseId: Int)

        /**
         * Loads the question mark image.
         */
        fun renderQuestionMarkImage()
    }

    /**
     * User events forwarded from the view; the presenter decides what to render and when to save.
     */
    interface Presenter {
        /**
         * Keeps track of the user's selection in preparation
         * of submitting a response with the confirmation button.
         */
        fun responseChecked(responseId: Int)

        /**
         * Render the question and the responses in the user's preferred language.
         */
        fun onLanguagePicked(languagePosition: Int)

        /**
         * The confirmation button's click event, submitting the selected response.
         */
        fun confirmButtonClicked()

        /**
         * If the dialog times out, submit a response with ID 0.
         */
        fun dialogTimedOut()
    }
}
