/*
 * Drives the questionnaire dialog. start fetches the questionnaires, marks every question
 * unanswered and renders the first questionnaire; the other methods re-render, record answers and
 * submit through the view. Answers are kept in one map keyed by question id and shared across
 * languages, so switching language keeps them. start must succeed before any other method is
 * called, since they read lateinit state that only start sets.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.sevenpunches.UseCaseResult

class HealthScreeningQuestionnairePresenter(
    private val view: IHealthScreeningQuestionnaireView,
    private val fetchHealthScreeningQuestionnaire: FetchHealthScreeningQuestionnaire,
    private val validateHealthScreeningQuestionnaire: ValidateHealthScreeningQuestionnaire,
    private val submitHealthScreeningQuestionnaire: SubmitHealthScreeningQuestionnaire
) {

    private var locationId: Int = 0

    private lateinit var locationHash: String

    private lateinit var employeeId: String

    private lateinit var questionnaires: List<HealthScreeningQuestionnaire>
    /**
     * Keys come from the first questionnaire. configureQuestionnaire reads them with getValue,
     * which throws if another language has a question id missing here.
     */
    private lateinit var questionResponses: MutableMap<Int, HealthScreeningQuestionResponse>

    suspend fun start(
        locationId: Int,
        locationHash: String,
        employeeId: String
    ) {
        view.showLoading()

        val questionnaireResult = fetchHealthScreeningQuestionnaire.execute(
            locationId,
            locationHash
        )

        if (questionnaireResult is UseCaseResult.Success) {
            // These fields are set only on success, so after an error they stay unset.
            this.employeeId = employeeId
            this.locationId = locationId
            this.locationHash = locationHash
            questionnaires = questionnaireResult.data
            // The first questionnaire is the default; an empty list would throw here.
            val defaultQuestionnaire = questionnaires[0]
            questionResponses = defaultQuestionnaire.questions.associateTo(mutableMapOf()) {
                it.id  to HealthScreeningQuestionResponse.NotResponded
            }
            view.renderLanguagePicker(questionnaires.map { it.language })
            configureQuestionnaire(defaultQuestionnaire)
            view.hideLoading()
        } else if (questionnaireResult is UseCaseResult.Error) {
            view.closeQuestionnaireWithError(questionnaireResult.throwable.message ?: "")
        }
    }

    private fun configureQuestionnaire(questionnaire: HealthScreeningQuestionnaire) {
        // Numbering uses the list position, so the third question shows as "3. text".
        val mappedQuestions = questionnaire.questions.mapIndexed { index, question ->
            HealthScreeningQuestionViewModel(question.id,
                "${index + 1}. ${question.text}",
              question.responses.map {
                  HealthScreeningResponseViewModel(it.id, it.text)
              },
              when (val response = questionResponses.getValue(question.id)) {
                  is HealthScreeningQuestionResponse.Responded -> response.responseId
                  is HealthScreeningQuestionResponse.NotResponded -> -1
              }
            )
        }
        view.renderTitle(questionnaire.title)
        view.renderQuestionnaire(mappedQuestions)
        view.renderButton(questionnaire.buttonText)
    }

    /**
     * position indexes the list given to renderLanguagePicker, which has the same order as
     * questionnaires.
     */
    fun languagePicked(position: Int) {
        configureQuestionnaire(questionnaires[position])
    }

    fun questionAnswered(questionId: Int, responseId: Int) {
        questionResponses[questionId] = HealthScreeningQuestionResponse.Responded(responseId)
        // The whole map is checked again after each answer, so the button state follows the
        // validator's result over all questions.
        if (validateHealthScreeningQuestionnaire.execute(questionResponses)) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Sends the full map, unanswered entries included. On success it closes with the returned
     * string; on failure it closes with the error message, or a blank string if that message is
     * null.
     */
    suspend fun submitButtonClicked() {
        view.showLoading()
        val submitResult = submitHealthScreeningQuestionnaire.execute(
            locationId,
            locationHash,
            employeeId,
            questionResponses
        )

        if (submitResult is UseCaseResult.Success) {
            view.closeQuestionnaire(submitResult.data)
        } else if (submitResult is UseCaseResult.Error) {
            view.closeQuestionnaireWithError(submitResult.throwable.message ?: "")
        }
    }

}
