/*
 * AuthorizedUser wraps a Session and exposes the logged-in user's profile fields and notification
 * flags as properties that read and write session.user directly, so edits stay in memory until a
 * save method sends them. The company, permission, location, department and role getters build
 * Seven* models by serializing the session's own models to JSON with a configured Gson and
 * reparsing them with each model's fromJSON method; the setters run the same trip in reverse. The
 * save methods read the current session values, build request fields and send them through the
 * ZaldaRixAPI singleton. Callers therefore set properties first and then call saveProfile or
 * saveNotificationSettings.
 */
package com.zaldarix.android.api.models

import android.util.Log
import com.google.gson.GsonBuilder
import com.zaldarix.android.api.ZaldaRixAPI
import com.zaldarix.android.api.enums.AccountStatus
import com.zaldarix.android.api.enums.IntegrationType
import com.zaldarix.android.api.enums.SevenUserType
import com.zaldarix.android.api.enums.SkillLevel
import com.zaldarix.android.api.enums.UserType
import com.zaldarix.android.api.utils.AccountStatusConverter
import com.zaldarix.android.api.utils.DayOfWeekConverter
import com.zaldarix.android.api.utils.IntegrationTypeConverter
import com.zaldarix.android.api.utils.LegacyModelUtil
import com.zaldarix.android.api.utils.LocalDateConverter
import com.zaldarix.android.api.utils.LocalTimeConverter
import com.zaldarix.android.api.utils.SkillLevelConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * The currently logged in user
 */
 class AuthorizedUser
 {
     // Store the settings of the given user
     private val session: Session

     // Parameter Constructor
     constructor(session: Session)
     {
         // Every property and getter below reads this session, so two AuthorizedUser instances
         // built over the same Session see each other's changes.
         this.session = session
     }

     // The same Gson is used for both directions, toJson in the getters and fromJson in the
     // setters, so the registered converters decide the JSON form of times, dates, days and these
     // enums on every round trip.
     private val gson = GsonBuilder()
         .registerTypeAdapter(LocalTime::class.java, LocalTimeConverter())
         .registerTypeAdapter(LocalDate::class.java, LocalDateConverter())
         .registerTypeAdapter(DayOfWeek::class.java, DayOfWeekConverter())
         .registerTypeAdapter(AccountStatus::class.java, AccountStatusConverter())
         .registerTypeAdapter(SkillLevel::class.java, SkillLevelConverter())
         .registerTypeAdapter(IntegrationType::class.java, IntegrationTypeConverter())
         .create()

     // Read-only because it is sent as the user key in saveProfile, saveNotificationSettings and
     // saveLdrAssignments URLs and in the saveProfileImage and changePassword bodies.
     val id: Int
         get() = session.user.id

     // These profile setters only change the in-memory session; saveProfile later sends firstName,
     // lastName, email and mobilePhone, but profileImageURL is not part of that request.
     var firstName: String
         get() = session.user.firstName
         set(value) {
             session.user.firstName = value
         }

     var lastName: String
         get() = session.user.lastName
         set(value) {
             session.user.lastName = value
         }

     var email: String
         get() = session.user.email
         set(value) {
             session.user.email = value
         }

     var mobilePhone: String
         get() = session.user.mobilePhone
         set(value) {
             session.user.mobilePhone = value
         }

     var profileImageURL: String
         get() = session.user.profileImageUrl
         set(value) {
             session.user.profileImageUrl = value
         }

     val userType : SevenUserType
         get() {
             // Maps between the two enums through their shared apiValue, so a UserType whose
             // apiValue SevenUserType.fromApiValue does not recognise follows that function's
             // handling.
             return SevenUserType.fromApiValue(session.user.userType.apiValue)
         }

     fun getReferralCode() : String? {
         return session.user.referralCode
     }

     fun isEmployee() : Boolean {
         // True only for the exact EMPLOYEE type, so a manager or assistant manager is neither an
         // employee nor an employer by these two checks.
         return session.user.userType == UserType.EMPLOYEE
     }

     fun isEmployer(): Boolean {
         return session.user.userType == UserType.EMPLOYER
     }

     fun isPrivileged() : Boolean {
         // ASSISTANT_MANAGER, MANAGER and EMPLOYER count as privileged; EMPLOYEE and any other
         // type fall to the else branch and return false.
         return when(session.user.userType) {
             UserType.ASSISTANT_MANAGER, UserType.MANAGER, UserType.EMPLOYER -> true
             else -> false
         }
     }

     fun appearAsEmployee(): Boolean {
         return session.user.appearAsEmployee
     }

     // pushEnabled is not among the keys that saveNotificationSettings sends.
     var pushEnabled: Boolean
         get() = session.user.pushEnabled
         set(value) { session.user.pushEnabled = value }

     var isSmsMeSchedules: Boolean
         get() = session.user.smsMeSchedules
         set(value) { session.user.smsMeSchedules = value }

     var isSmsMeShiftPool: Boolean
         get() = session.user.smsMeShiftPool
         set(value) { session.user.smsMeShiftPool = value }

     var smsMeTimeOffRequests: Boolean
         get() = session.user.smsMeTimeOffRequests
         set(value) { session.user.smsMeTimeOffRequests = value }

     var isSmsMeGlobalMessages: Boolean
         get() = session.user.smsMeGlobalMessages
         set(value) { session.user.smsMeGlobalMessages = value }

     var isEmailMeSchedules: Boolean
         get() = session.user.emailMeSchedules
         set(value) { session.user.emailMeSchedules = value }

     var isEmailMeShiftPool: Boolean
         get() = session.user.emailMeShiftPool
         set(value) { session.user.emailMeShiftPool = value }

     var isEmailMeTimeOff: Boolean
         get() = session.user.emailMeTimeOff
         set(value) { session.user.emailMeTimeOff = value }

     var isEmailMeAvailabilityChanges: Boolean
         get() = session.user.emailMeAvailabilityChanges
         set(value) { session.user.emailMeAvailabilityChanges = value }

     // From here several property names differ from the session fields behind them: the mobileMe
     // and isMobileMe names map to smsMe fields, and isEmailMeNewWallPosts and mobileMeWallPosts
     // map to emailMeMessaging and smsMeMessaging.
     var isMobileMeShiftPoolRequests: Boolean
         get() = session.user.smsMeShiftPoolRequests
         set(value) { session.user.smsMeShiftPoolRequests = value }

     var isEmailMeShiftPoolRequests: Boolean
         get() = session.user.emailMeShiftPoolRequests
         set(value) { session.user.emailMeShiftPoolRequests = value }

     var isEmailMeNewWallPosts: Boolean
         get() = session.user.emailMeMessaging
         set(value) { session.user.emailMeMessaging = value }

     var mobileMeWallPosts: Boolean
         get() = session.user.smsMeMessaging
         set(value) { session.user.smsMeMessaging = value }

     var emailMeLogbookPosts: Boolean
         get() = session.user.emailMeLogbookPosts
         set(value) { session.user.emailMeLogbookPosts = value }

     var mobileMeLogbookPosts: Boolean
         get() = session.user.smsMeLogbookPosts
         set(value) {  session.user.smsMeLogbookPosts = value }

     var emailMeLatePunchIn: Boolean
         get() = session.user.emailMeLatePunchIn
         set(value) { session.user.emailMeLatePunchIn = value }

     var mobileMeLatePunchIn: Boolean
         get() = session.user.smsMeLatePunchIn
         set(value) { session.user.smsMeLatePunchIn = value }

     var notifyOvertimeRisk: Boolean
         get() = session.user.notifyOvertimeRisk
         set(value) { session.user.notifyOvertimeRisk = value }

     var notifyOvertimeActual: Boolean
         get() = session.user.notifyOvertimeActual
         set(value) { session.user.notifyOvertimeActual = value }

     // Each call builds a new SevenCompany, so edits to the returned object never reach the
     // session; plan, features and addons come from separate session fields and overwrite whatever
     // fromJSONObject set on them.
     fun getCompany(): SevenCompany {
         // Convert company to SevenCompany using json
         val company = SevenCompany.fromJSONObject(JSONObject(gson.toJson(session.company)))
         // Get json for plan
         val json = JSONObject(gson.toJson(session.plan))
         company.plan = SevenPlan.fromJSONObject(json)
         // Set features
         company.features = SevenFeatures.fromJSONArray(JSONArray(gson.toJson(session.features)))
         // Set addons
         company.addons = SevenAddons.fromJSONObject(JSONObject(gson.toJson(session.addons)))
         return company
     }

     fun getPermission(): SevenPermission {
         return SevenPermission.fromJSONObject(JSONObject(gson.toJson(session.permission)))
     }

     // Each integration is appended to the location with a matching id; first throws
     // NoSuchElementException if an integration's locationId matches no session location. Example:
     // locations 1 and 2 with integrations at 2 and 2 gives location 2 two integrations and
     // location 1 none.
     fun getLocations(): ArrayList<SevenLocation> {
         val locations = SevenLocation.fromJSONArray(JSONArray(gson.toJson(session.locations)))
         val integrations = SevenIntegration.fromJSONArray(JSONArray(gson.toJson(session.integrations)))
         integrations.forEach { integration ->
             locations.first { location -> location.id == integration.locationId}.integrations.add(integration)
         }
         return locations
     }

     // The session list is cleared before conversion, so if a toJSONObject or fromJson call throws
     // partway, the session keeps only the locations converted so far.
     fun setLocations(locations: ArrayList<SevenLocation>) {
         session.locations.clear()
         locations.forEach { location ->
             val location = gson.fromJson(location.toJSONObject().toString(), Location::class.java)
             session.locations.add(location)
         }
     }

     // Like the other getters, this returns a new list, so adding to it does not change the
     // session; setDepartments writes changes back.
     fun getDepartments(): ArrayList<SevenDepartment> {
         return SevenDepartment.fromJSONArray(JSONArray(gson.toJson(session.departments)))
     }

     // Replaces the session departments wholesale with Gson copies; an empty argument leaves the
     // session with no departments.
     fun setDepartments(departments: ArrayList<SevenDepartment>) {
         session.departments.clear()
         departments.forEach { department ->
             val department = gson.fromJson(department.toJSONObject().toString(), Department::class.java)
             session.departments.add(department)
         }
     }

     fun getRoles(): ArrayList<SevenRole> {
         return SevenRole.fromJSONArray(JSONArray(gson.toJson(session.roles)))
     }

     // Same clear-then-convert order as setLocations, with the same partial result if a conversion
     // throws.
     fun setRoles(roles: ArrayList<SevenRole>) {
         session.roles.clear()
         roles.forEach { role ->
             val role = gson.fromJson(role.toJSONObject().toString(), Role::class.java)
             session.roles.add(role)
         }
     }

     fun isFeatureLatePunchAlertsEnabled(): Boolean {
         // The late punch alert feature is reported from the missingPunchAlertsEnabled flag of the
         // company's time clocking settings.
         return session.companySettings.timeClockingSettings.missingPunchAlertsEnabled
     }

     // Keeps only session locations that have at least one integration, then attaches to each
     // converted location the integrations with its id. Example: locations 1, 2, 3 with
     // integrations at 1, 3 and 3 returns locations 1 and 3 holding one and two integrations;
     // unlike getLocations, an integration whose location is missing is skipped instead of
     // throwing.
     fun getLocationsWithIntegrations(): ArrayList<SevenLocation> {
         val locations = SevenLocation.fromJSONArray(JSONArray(gson.toJson(session.locations.filter { location: Location ->
             session.integrations.any { it.locationId == location.id }})))
         locations.forEach { location: SevenLocation ->
             SevenIntegration.fromJSONArray(JSONArray(gson.toJson(session.integrations.filter {
                 it.locationId == location.id
                 }
              ))).forEach { location.integrations.add(it) }
          }
         return locations
     }

     fun hasLaborIntegration(): Boolean {
         // Any single LABOR integration in the session, at any location, makes this true.
         return session.integrations.any { it.type == IntegrationType.LABOR }
     }

     fun hasSalesOrLaborIntegration(): Boolean {
         // True if at least one integration is LABOR or SALES; an empty integration list gives
         // false.
         return session.integrations.any { it.type == IntegrationType.LABOR || it.type == IntegrationType.SALES }
     }

     /**
      * Handles a profile save operation
      * @return The SevenResponseObject of the request
      */
     fun saveProfile(): SevenResponseObject<Any>
     {
         // Create a hashmap of strings out of the settings and make a JSONObject out of that
         val user: JSONObject = JSONObject(hashMapOf(
             "firstname" to session.user.firstName,
             "lastname" to session.user.lastName,
             "email" to session.user.email,
             "mobile_phone" to session.user.mobilePhone,
         ))

         // Prepare the fields for the request
         val fields = hashMapOf<String, Any>(
             "user" to user
         )

         // Load the response for the given user id
         val api = ZaldaRixAPI.getInstance()
         // Sends a PUT to /users/{id} with a body of the form {"user": {firstname, lastname,
         // email, mobile_phone}} taken from the session at call time.
         return api.load(api.buildURL("/users/$id", true), "PUT", fields)
     }

     /**
      * Handles a notification settings save operation
      * @return The SevenResponseObject of the request
      */
     fun saveNotificationSettings(): SevenResponseObject<Any> {
         // Create a hashmap out of the settings and make a JSONObject out of that
         val user: JSONObject = JSONObject(hashMapOf(
             "sms_me_schedules" to isSmsMeSchedules,
             "sms_me_shiftpool" to isSmsMeShiftPool,
             "sms_me_timeoff_requests" to smsMeTimeOffRequests,
             "sms_me_global_messages" to isSmsMeGlobalMessages,
             "email_me_schedules" to isEmailMeSchedules,
             "email_me_shiftpool" to isEmailMeShiftPool,
             "email_me_timeoff_requests" to isEmailMeTimeOff,
             "email_me_availability_changes" to isEmailMeAvailabilityChanges,
             "sms_me_shiftpool_requests" to isMobileMeShiftPoolRequests,
             "email_me_shiftpool_requests" to isEmailMeShiftPoolRequests,
             "email_me_new_wall_posts" to isEmailMeNewWallPosts,
             "email_me_logbook_posts" to emailMeLogbookPosts,
             "mobile_me_wall_posts" to mobileMeWallPosts,
             "mobile_me_logbook_posts" to mobileMeLogbookPosts,
             "email_me_late_punch_in" to emailMeLatePunchIn,
             "sms_me_late_punch_in" to mobileMeLatePunchIn,
             "notify_ot_risk" to notifyOvertimeRisk,
             "notify_ot_actual" to notifyOvertimeActual
         ))

         // Prepare the fields for the request
         val fields = hashMapOf<String, Any>(
             "user" to user
         )

         // Load the response for the given user id
         val api = ZaldaRixAPI.getInstance()
         // Same endpoint and "user" wrapper as saveProfile but with only notification keys; key
         // prefixes mix sms_, mobile_ and notify_, so each key must match its property exactly.
         return api.load(api.buildURL("/users/$id", true), "PUT", fields)
     }

     /**
      * Handles a profile image save operation
      * @param base64ProfileImage The Base64 encoded profile image
      * @return A SevenResponseObject holding the returned photo upon success
      */
     fun saveProfileImage(base64ProfileImage: String): SevenResponseObject<String> {
         // Prepare the fields for the request
         val fields = hashMapOf<String, Any>(
             "id" to id,
             "photo" to base64ProfileImage
         )

         // Load the response for the given user id
         val api = ZaldaRixAPI.getInstance()
         // The body carries the user id and the Base64 image string as given; no size or format
         // check happens here.
         val response: SevenResponseObject<String> = api.load(api.buildURL("/users/photo", true), "POST", fields)

         try {
             // The new photo is read from data.user.photo; if any of those keys is missing the
             // JSONException is logged and the response is returned with loadedObject left unset.
             response.loadedObject = response.rawResponseObject.getJSONObject("data")
                 .getJSONObject("user")
                 .getString("photo")
         } catch (e: JSONException)
         {
             Log.e("AuthorizedUser", "Failed to save profile image: " + e.message)
         }

         return response
     }

     /**
      * Handles an LDR assignments save operation
      * @return A SevenResponseObject that will be parsed as a SevenUser upon success
      */
     fun saveLdrAssignments(): SevenResponseObject<SevenUser> {
         // Build the id lists of the user's locations, departments and roles
         val fields = hashMapOf<String, Any>(
             "location" to JSONArray(getLocations().map { location -> JSONObject().put("id", location.id!!) }),
             "department" to JSONArray(getDepartments().map { department -> JSONObject().put("id", department.id!!) }),
             "role" to JSONArray(getRoles().map { role -> JSONObject().put("id", role.id!!) })
         )

         // Load the response for the given user id
         val api = ZaldaRixAPI.getInstance()
         // The body holds top-level location, department and role arrays of {"id": n}, with no
         // "user" wrapper; getLocations can throw for an integration without a matching location,
         // and each !! throws if an id is null.
         return api.load(api.buildURL("/users/$id", true), "PUT", fields)
     }

     /**
      * Handles a password change request
      * @param currentPassword The current password
      * @param newPassword The new password
      * @return The response holding the authorized user's data, or an empty response on failure
      */
     fun changePassword(currentPassword: String, newPassword: String): SevenResponseObject<SevenUser> {
         // This empty response is what the caller gets back whenever building or sending the
         // request throws.
         var response = SevenResponseObject<SevenUser>()

         try {
             // Prepare the fields for the request
             val fields = hashMapOf<String, Any>(
                 "id" to id,
                 "current_password" to currentPassword,
                 "new_password" to newPassword
             )

             // Load the response
             var api = ZaldaRixAPI.getInstance()
             response = api.load(api.buildURL("/users/change_password", true), "POST", fields)
         } catch (e: Exception) {
             // Every exception is caught here, so failures reach the caller only as the empty
             // response; only the exception message is logged, not the passwords.
             Log.e("AuthorizedUser", "Failed to change password: " + e.message)
         }

         return response
     }

     /**
      * Converts the AuthorizedUser to a SevenUser with the bare minimum fields
      * @return SevenUser
      */
     fun asMinimalSevenUser(): SevenUser {
         // Only id, names, image URL and type are copied; every other SevenUser field keeps the
         // value its no-argument constructor gives.
         val user = SevenUser()
         user.id = id
         user.firstName = firstName
         user.lastName = lastName
         user.profileImageURL = profileImageURL
         user.userType = userType

         return user
     }

     /**
      * Gets the public representation of the authorized user as a SevenUser
      * @return SevenUser
      */
     fun asAuthSevenUser(): SevenUser {
         // Starts from the legacy conversion of session.user and then replaces the collections and
         // company through the getters, so each call does several JSON round trips and can throw
         // wherever getLocations does.
         val sevenUser = LegacyModelUtil.convertToLegacyUser(session.user)
         sevenUser.locations = getLocations()
         sevenUser.departments = getDepartments()
         sevenUser.roles = getRoles()
         sevenUser.company = getCompany()
         sevenUser.permission = getPermission()
         // The punches login status comes from the company's employeeCanSignIn setting, not from a
         // user field.
         sevenUser.sevenPunchesLoginStatus = session.companySettings.timeClockingSettings.employeeCanSignIn
         return sevenUser
     }

     fun hasDemo(): Boolean {
         // Read straight from the company in the session.
         return session.company.hasDemo
     }

     companion object {

         /**
          * Creates a temporary AuthorizedUser with only the user and company ids set
          * @param userId The ID of the user
          * @param companyId The company associated with the user
          * @return AuthorizedUser
          */
         fun createTempAuthorizedUser(userId: Int, companyId: Int) : AuthorizedUser {
             // Only the user id, company id and TRIAL status are set; the empty lists make
             // getLocations, getDepartments, getRoles and the integration checks return empty
             // results or false, and every other value is whatever those constructors give by
             // default.
             return AuthorizedUser(
                 Session(
                     User(id = userId),
                     Company(id = companyId, status = AccountStatus.TRIAL),
                     Permission(),
                     arrayListOf(),
                     arrayListOf(),
                     arrayListOf(),
                     Addons(),
                     arrayListOf(),
                     Plan(),
                     arrayListOf(),
                     CompanySettings())
             )

         }
     }
 }
