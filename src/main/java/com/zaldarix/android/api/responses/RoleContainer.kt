/*
 * Bundles a required role with an optional department and location, either of which may be null.
 */
package com.zaldarix.android.api.responses

import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Role

data class RoleContainer(val role: Role, val department: Department?, val location: Location?)
