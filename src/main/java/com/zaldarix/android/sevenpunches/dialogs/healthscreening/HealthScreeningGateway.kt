/*
 * Fetches health screening questionnaires from the API and saves answers to them, running each
 * call on the IO dispatcher and wrapping the outcome in ApiResult. Fetched items go through the
 * domain mapper, and answers are turned into a request body by the API mapper before saving. Both
 * methods turn any exception into ApiResult.Error with a message: a string resource for network
 * and unknown failures, or the server's "detail" text for HTTP errors.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import android.content.Context
import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.sevenpunches.ApiResult
import com.zaldarix.android.sevenpunches.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

class HealthScreeningGateway(
    private val context: Context,
    private val api: ZaldaRixApi2,
    private val questionnaireDomainMapper: HealthScreeningQuestionnaireDomainMapper,
    private val questionnaireApiMapper: HealthScreeningQuestionnaireApiMapper
) : IHealthScreeningGateway {

    override suspend fun getHealthScreeningSurvey(
        locationId: Int,
        locationHash: String
    ): ApiResult<List<HealthScreeningQuestionnaire>> = withContext(Dispatchers.IO) {
        try {
            val healthScreeningQuestionnaireResponse =
                api.getHealthScreeningQuestionnaire(locationId, locationHash)

            // An empty items list yields Success with an empty list, not an error.
            val questionnaires = healthScreeningQuestionnaireResponse.items
                .map(questionnaireDomainMapper::map)

            ApiResult.Success(questionnaires)
        } catch (e: Exception) {
            val errorMessage = when (e) {
                is IOException -> context.getString(R.string.com_error)
                is HttpException -> {
                    // The message comes from the "detail" field of the JSON error body; a missing
                    // body, a body that is not JSON or one without "detail" yields an empty
                    // message, not a fallback string.
                    e.response()?.errorBody()?.string()
                        ?.let { runCatching { JSONObject(it).getString("detail") }.getOrNull() } ?: ""
                }
                else -> context.getString(R.string.unknown_error)
            }

            // The error is rebuilt as a new Exception holding only the message, so the original
            // cause and stack trace are not passed on.
            ApiResult.Error(Exception(errorMessage))
        }
    }

    override suspend fun saveHealthScreeningSurvey(
        locationId: Int,
        locationHash: String,
        employeeId: String,
        responses: Map<Int, HealthScreeningQuestionResponse>
    ): ApiResult<String> = withContext(Dispatchers.IO) {
        try {
            val response = api.saveHealthScreeningQuestionnaire(
                locationId,
                locationHash,
                questionnaireApiMapper.map(employeeId, responses)
            )
            // Success carries only the server's responseId; the rest of the save response is
            // dropped.
            ApiResult.Success(response.responseId)
        } catch (e: Exception) {
            val errorMessage = when (e) {
                is IOException -> context.getString(R.string.com_error)
                is HttpException -> {
                    // Same extraction as in getHealthScreeningSurvey, so an absent, non-JSON or
                    // detail-less body gives an empty message.
                    e.response()?.errorBody()?.string()
                        ?.let { runCatching { JSONObject(it).getString("detail") }.getOrNull() } ?: ""
                }
                else -> context.getString(R.string.unknown_error)
            }

            ApiResult.Error(Exception(errorMessage))
        }
    }
}
