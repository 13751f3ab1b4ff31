/*
 * Builds the body of a create-user request, with Gson key names, holding a nested user object plus
 * location, department and role lists. The constructor reduces each Location, Department and Role
 * model to only the ids the body carries, so the request keeps no model objects. Equality compares
 * all four serialized parts.
 */
package com.zaldarix.android.api.requests

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.models.Department
import com.zaldarix.android.api.models.Location
import com.zaldarix.android.api.models.Role

class CreateUserRequest {
    @SerializedName("user")
    private val user: RequestUser

    @SerializedName("location")
    private val locations: MutableList<RequestLocation>

    @SerializedName("department")
    private val departments: MutableList<RequestDepartment>

    @SerializedName("role")
    private val roles: MutableList<RequestRole>

    /**
     * Phone and email default to null, which Gson's default settings leave out of the JSON, and
     * the user type defaults to EMPLOYEE.
     */
    constructor(
        firstName: String,
        lastName: String,
        locations: List<Location>,
        departments: List<Department>,
        roles: List<Role>,
        phone: String? = null,
        email: String? = null,
        userType: UserType = UserType.EMPLOYEE
    ) {
        user = RequestUser(firstName, lastName, phone, email, userType)
        // Each list is rebuilt in the order given; an empty input list yields an empty JSON array.
        this.locations = ArrayList()
        for (location in locations) {
            this.locations.add(RequestLocation(location.id))
        }
        this.departments = ArrayList()
        for (department in departments) {
            // The department's locationId is sent under the "group_id" key.
            this.departments.add(
                RequestDepartment(
                    department.id,
                    department.locationId
                )
            )
        }
        this.roles = ArrayList()
        for (role in roles) {
            // No skill level is passed, so every role is sent as INTERMEDIATE.
            this.roles.add(RequestRole(
                role.id,
                locationId = role.locationId,
                departmentId = role.departmentId
            ))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or an argument of any other class makes this return false.
        if (javaClass != other?.javaClass) return false
        other as CreateUserRequest

        if (user != other.user) return false
        if (locations != other.locations) return false
        if (departments != other.departments) return false
        return roles == other.roles
    }

    private data class RequestLocation(@SerializedName("id") val id: Int)

    private data class RequestDepartment(
        @SerializedName("id") val id: Int,
        @SerializedName("group_id") val locationId: Int
    )

    /**
     * A single role carries both its location and department ids.
     */
    private data class RequestRole(
        @SerializedName("id") val id: Int,
        @SerializedName("skill_level") val skillLevel: SkillLevel = SkillLevel.INTERMEDIATE,
        @SerializedName("location_id") val locationId: Int,
        @SerializedName("department_id") val departmentId: Int
    )

    private data class RequestUser(
        @SerializedName("firstname") val firstName: String,
        @SerializedName("lastname") val lastName: String,
        @SerializedName("mobile_phone") val phone: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("user_type_id") val userType: UserType
    )
}
