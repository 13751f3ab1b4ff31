/*
 * Submits a set of health-screening answers through the gateway and turns the gateway's ApiResult
 * into a UseCaseResult, passing the returned string or the error's throwable straight through.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.sevenpunches.ApiResult
import com.zaldarix.android.sevenpunches.UseCaseResult

class SubmitHealthScreeningQuestionnaire(
    private val healthScreeningGateway: IHealthScreeningGateway
) {
    /**
     * Suspends until the gateway call returns; the answers are sent as given, with no check here.
     */
    suspend fun execute(
        locationId: Int,
        locationHash: String,
        employeeId: String,
        responses: Map<Int, HealthScreeningQuestionResponse>
    ): UseCaseResult<String> {
        return when (val result = healthScreeningGateway.saveHealthScreeningSurvey(
            locationId,
            locationHash,
            employeeId,
            responses
        )) {
            is ApiResult.Success -> UseCaseResult.Success(result.data)
            is ApiResult.Error -> UseCaseResult.Error(result.throwable)
        }
    }
}
