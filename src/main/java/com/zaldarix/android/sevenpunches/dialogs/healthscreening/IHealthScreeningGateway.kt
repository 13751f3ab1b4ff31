/*
 * Remote access for fetching a location's questionnaire list and for saving an employee's
 * responses keyed by question id; saving returns a string.
 */
package com.zaldarix.android.sevenpunches.dialogs.healthscreening

import com.zaldarix.android.sevenpunches.ApiResult

interface IHealthScreeningGateway {

    suspend fun getHealthScreeningSurvey(locationId: Int, locationHash: String): ApiResult<List<HealthScreeningQuestionnaire>>

    suspend fun saveHealthScreeningSurvey(
        locationId: Int,
        locationHash: String,
        employeeId: String,
        responses: Map<Int, HealthScreeningQuestionResponse>
    ): ApiResult<String>
}
