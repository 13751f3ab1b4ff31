/*
 * Gson model of a health screening questionnaire: its language, title and button label, plus
 * questions that each nest their own answer options.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName

data class HealthScreeningQuestionnaireResponse(
    @SerializedName("language")
    val language: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("button_text")
    val buttonText: String,
    @SerializedName("questions")
    val questions: List<Question>
) {
    data class Question(
        @SerializedName("id")
        val id: Int,
        @SerializedName("question")
        val question: String,
        @SerializedName("responses")
        val responses: List<Response>
    )

    /**
     * An answer carries no question id. It is tied to its question only by sitting in that
     * question's responses list.
     */
    data class Response(
        @SerializedName("id")
        val id: Int,
        @SerializedName("text")
        val text: String
    )
}
