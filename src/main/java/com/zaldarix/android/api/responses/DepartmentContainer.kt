/*
 * Gson maps the department and location JSON keys straight from these field names.
 */
package com.zaldarix.android.api.responses

import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location

data class DepartmentContainer(
        val department: Department,
        val location: Location?
)
