/*
 * Gson model bundling a user with their company, permission set and lists of locations, roles and
 * departments, each read from a singular JSON key.
 */
package com.zaldarix.android.api.responses

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.models.Company
import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.PermissionSet
import com.zaldarix.android.api.models.Role
import com.zaldarix.android.api.models.User

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use;
 * absent keys then keep a fresh User() and nulls.
 */
data class UserContainer(
        @SerializedName("user")
        val user: User = User(),
        @SerializedName("company")
        val company: Company? = null,
        @SerializedName("permission")
        val permissions: PermissionSet? = null,
        @SerializedName("location")
        val locations: List<Location>? = null,
        @SerializedName("role")
        val roles: List<Role>? = null,
        @SerializedName("department")
        val departments: List<Department>? = null
)
