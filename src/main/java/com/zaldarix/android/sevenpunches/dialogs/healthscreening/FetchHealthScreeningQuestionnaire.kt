/*
 * Asks the gateway for a location's health screening questionnaires and turns its ApiResult into a
 * UseCaseResult, passing the data or the throwable through unchanged.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.sevenpunches.ApiResult
import com.zaldarix.android.sevenpunches.UseCaseResult

class FetchHealthScreeningQuestionnaire(
    private val healthScreeningGateway: IHealthScreeningGateway
) {
    suspend fun execute(
        locationId: Int,
        locationHash: String
    ) : UseCaseResult<List<HealthScreeningQuestionnaire>> {
        // The when is an expression with no else branch, so these two cases must cover every
        // ApiResult.
        return when (val result = healthScreeningGateway.getHealthScreeningSurvey(locationId, locationHash)) {
            is ApiResult.Success -> {
                UseCaseResult.Success(result.data)
            }
            is ApiResult.Error -> {
                UseCaseResult.Error(result.throwable)
            }
        }
    }
}
