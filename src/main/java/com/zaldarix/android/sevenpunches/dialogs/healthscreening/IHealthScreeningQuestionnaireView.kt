/*
 * The screen the presenter drives: loading state, submit button state, rendering of the title,
 * questions, button and language picker, and closing with a result id or an error message.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

interface IHealthScreeningQuestionnaireView {
    fun showLoading()

    fun hideLoading()

    fun disableButton()

    fun enableButton()

    fun renderTitle(title: String)

    fun renderQuestionnaire(questions: List<HealthScreeningQuestionViewModel>)

    fun renderButton(text: String)

    fun renderLanguagePicker(languages: List<String>)

    fun closeQuestionnaire(questionnaireResponseId: String)

    fun closeQuestionnaireWithError(errorMessage: String)
}
