/*
 * Holds session data parsed by Gson from keys such as "user", "location" and "company_settings".
 * Every constructor parameter has a default. Derived checks combine these fields: isActive and
 * hasShiftPool test status and plan flags, and the location helpers match locations to
 * integrations by location id. The class is Parcelable, so writeToParcel and the Parcel
 * constructor must handle the same eleven fields in the same order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.zaldarix.android.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zaldarix.android.api.enums.AccountStatus
import com.zaldarix.android.api.enums.IntegrationType

data class Session(
        @SerializedName("user")
        var user: User = User(),
        @SerializedName("company")
        val company: Company = Company(),
        @SerializedName("permission")
        val permission: Permission = Permission(),
        @SerializedName("location")
        val locations: ArrayList<Location> = ArrayList(),
        @SerializedName("role")
        val roles: ArrayList<Role> = ArrayList(),
        @SerializedName("department")
        val departments: ArrayList<Department> = ArrayList(),
        @SerializedName("addon")
        val addons: Addons = Addons(),
        @SerializedName("integration")
        val integrations: ArrayList<Integration> = ArrayList(),
        @SerializedName("plan")
        val plan: Plan = Plan(),
        @SerializedName("feature")
        val features: ArrayList<Feature> = ArrayList(),
        @SerializedName("company_settings")
        val companySettings: CompanySettings = CompanySettings()
) : Parcelable {
    /**
     * True only when the user is active and the company status is ACTIVE or TRIAL; any other
     * company status makes it false even for an active user.
     */
    val isActive: Boolean
        get() = user.active && (company.status == AccountStatus.ACTIVE || company.status == AccountStatus.TRIAL)

    /**
     * Every location needs a LABOR integration whose locationId equals its id. An empty location
     * list returns true because all() is vacuously true.
     */
    fun hasLaborIntegrationAtAllLocations(): Boolean {
        return locations.all { location ->
            integrations.any {
                it.type == IntegrationType.LABOR && location.id == it.locationId
            }
        }
    }

    /**
     * Keeps matching locations in list order; e.g. locations 1 and 2 with one LABOR integration
     * for location 2 yield only location 2.
     */
    fun locationsWithLaborIntegrations(): List<Location> {
        return locations.filter { location ->
            integrations.any {
                it.type == IntegrationType.LABOR && location.id == it.locationId
            }
        }
    }

    /**
     * Same matching as locationsWithLaborIntegrations, but on SALES integrations.
     */
    fun locationsWithSalesIntegrations(): List<Location> {
        return locations.filter { location ->
            integrations.any {
                it.type == IntegrationType.SALES && location.id == it.locationId
            }
        }
    }

    /**
     * Needs an exact name match on an enabled entry. A disabled entry with that name is ignored,
     * but any other enabled entry with the same name still returns true.
     */
    fun hasFeature(feature: String): Boolean {
        return features.any {
            it.name == feature && it.enabled
        }
    }

    /**
     * Both the company setting and the plan feature must be on.
     */
    fun hasShiftPool(): Boolean = company.hasShiftPool && plan.hasFeatureShiftPool

    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! operator makes a null
     * read throw NullPointerException instead of producing a partial Session.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<User>(User::class.java.classLoader)!!,
            parcel.readParcelable<Company>(Company::class.java.classLoader)!!,
            parcel.readParcelable<Permission>(Permission::class.java.classLoader)!!,
            parcel.createTypedArrayList(Location.CREATOR)!!,
            parcel.createTypedArrayList(Role.CREATOR)!!,
            parcel.createTypedArrayList(Department.CREATOR)!!,
            parcel.readParcelable<Addons>(Addons::class.java.classLoader)!!,
            parcel.createTypedArrayList(Integration.CREATOR)!!,
            parcel.readParcelable<Plan>(Plan::class.java.classLoader)!!,
            parcel.createTypedArrayList(Feature.CREATOR)!!,
            parcel.readParcelable<CompanySettings>(CompanySettings::class.java.classLoader)!!) {
    }

    /**
     * This order is the parcel format read by the Parcel constructor, so reordering or adding a
     * field needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(company, flags)
        parcel.writeParcelable(permission, flags)
        parcel.writeTypedList(locations)
        parcel.writeTypedList(roles)
        parcel.writeTypedList(departments)
        parcel.writeParcelable(addons, flags)
        parcel.writeTypedList(integrations)
        parcel.writeParcelable(plan, flags)
        parcel.writeTypedList(features)
        parcel.writeParcelable(companySettings, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
