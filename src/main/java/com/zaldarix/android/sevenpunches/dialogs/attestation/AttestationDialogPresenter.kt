package com.zaldarix.android.sevenpunches.dialogs.attestation

import com.zaldarix.android.api.models.Attestation
import com.zaldarix.android.api.models.AttestationContent

/**
 * Rendering starts in the constructor, so the view must already be able to render when the
 * presenter is created.
 */
class AttestationDialogPresenter(private val view: AttestationDialogContract.View,
                                 private val attestation: Attestation,
                                 private val attestationPunchId: Int
) : AttestationDialogContract.Presenter {
    /**
     * Null until a response is checked; confirming while it is null does nothing.
     */
    private var responseId: Int? = null

    init {
        view.renderQuestionMarkImage()

        // With no contents, nothing is rendered and no language picker appears.
        val firstContent = attestation.contents.firstOrNull()
        if (firstContent != null) {
            // Render the first content by default.
            renderAttestationContent(firstContent)
        }
        // Render language selection if there's more than one option.
        if (attestation.contents.size > 1) {
            view.renderLanguages(attestation.contents.map { content -> content.language })
        }
    }

    override fun responseChecked(responseId: Int) {
        // The responseId is the ID of the checked response.
        this.responseId = responseId
        // Since a response was chosen, enable the confirmation button.
        view.enableButton()
    }

    override fun onLanguagePicked(languagePosition: Int) {
        // A position outside the contents skips rendering but still clears the selection and
        // disables the button.
        attestation.contents.getOrNull(languagePosition)?.let { content ->
            renderAttestationContent(content)
        }
        // Clear any response chosen for the previously shown content.
        view.clearResponseSelection()
        // Confirmation button should only become enabled
        // after a user has chosen an attestation response.
        view.disableButton()
    }

    private fun renderAttestationContent(attestationContent: AttestationContent) {
        view.renderQuestion(attestationContent.question)
        view.renderAttestationResponses(attestationContent.responses)
        view.renderPolicy(attestationContent.policy)
        view.renderButtonText(attestationContent.buttonText)
    }

    override fun confirmButtonClicked() {
        // Does nothing without a checked response, which complements the button being disabled
        // until one is chosen.
        responseId?.let { uResponseId ->
            view.saveAttestationResponse(attestationPunchId, attestation.id, uResponseId)
        }
    }

    override fun dialogTimedOut() {
        // On timeout, submit a response with ID 0.
        view.saveAttestationResponse(attestationPunchId, attestation.id, 0)
    }
}
