/*
 * Declares a Retrofit service in which each method maps to one HTTP verb and relative path, with
 * @Path, @Query, @Body, @Header and @Part arguments filling in the request. Most methods are
 * suspend functions that return the decoded body directly, so a non-2xx status reaches the caller
 * as a thrown exception. The few that return Response<Unit> let the caller inspect the status
 * instead. Methods that return Call send nothing until the caller executes or enqueues them, and
 * the base URL and body converters come from the Retrofit instance that builds the interface.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.enums.FileBucketDao
import com.zaldarix.android.api.enums.FileBucketFolderDao
import com.zaldarix.android.api.models.ApiScheduleWarning
import com.zaldarix.android.api.models.Contact
import com.zaldarix.android.api.models.EmergencyContact
import com.zaldarix.android.api.models.EmergencyContactRequest
import com.zaldarix.android.api.models.FileMetadataDao
import com.zaldarix.android.api.models.GoogleIdTokenContainer
import com.zaldarix.android.api.models.PicturePunchResponse
import com.zaldarix.android.api.models.PunchSettings
import com.zaldarix.android.api.models.Resume
import com.zaldarix.android.api.models.ShiftTradeWarning
import com.zaldarix.android.api.models.TaskDao
import com.zaldarix.android.api.models.TaskListDao
import com.zaldarix.android.api.models.TaskManagementSettings
import com.zaldarix.android.api.models.TimeOffActionRequest
import com.zaldarix.android.api.models.TimeOffActionResponse
import com.zaldarix.android.api.models.TimeOffSettings
import com.zaldarix.android.api.models.UserTimeOffCategoryHours
import com.zaldarix.android.api.requests.ActionShiftPoolBidRequest
import com.zaldarix.android.api.requests.ActionShiftPoolOfferRequest
import com.zaldarix.android.api.requests.CreateFileMetadataRequest
import com.zaldarix.android.api.requests.CreateShiftTradeRequest
import com.zaldarix.android.api.requests.FindUserIdsBasedOnShiftRequest
import com.zaldarix.android.api.requests.MarkAnnouncementAsReadRequest
import com.zaldarix.android.api.requests.RegisterUserWithClairRequest
import com.zaldarix.android.api.requests.SaveHealthScreeningQuestionnaireRequest
import com.zaldarix.android.api.requests.TaskListClearRequest
import com.zaldarix.android.api.requests.TaskListCompleteRequest
import com.zaldarix.android.api.requests.UpdateResumeRequest
import com.zaldarix.android.api.responses.AnnouncementReceiptResponse
import com.zaldarix.android.api.responses.AnnouncementUnreadResponse
import com.zaldarix.android.api.responses.CollectionResponse
import com.zaldarix.android.api.responses.HealthScreeningQuestionnaireResponse
import com.zaldarix.android.api.responses.SaveHealthScreeningQuestionnaireResponse
import com.zaldarix.android.api.responses.ShiftTradeRequest
import com.zaldarix.android.api.utils.OffsetDateTimeQueryParameter

import java.util.UUID

import kotlin.Unit

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.threeten.bp.LocalDate

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Query parameters that default to null are left out of the URL when null, so callers can skip
 * optional filters by passing nothing.
 */
interface ZaldaRixApi2 {

    /**
     * week is a LocalDate query value, so its text form comes from Retrofit's string conversion;
     * department_id is dropped when null.
     */
    @GET("schedule/warnings")
    suspend fun getScheduleWarnings(
        @Query("week") week: LocalDate,
        @Query("location_id") locationId: Int,
        @Query("department_id") departmentId: Int? = null
    ): CollectionResponse<ApiScheduleWarning>

    //region Emergency Contacts
    @GET("emergency_contact")
    suspend fun getEmergencyContact(@Query("user_id") userId: Int): CollectionResponse<EmergencyContact>

    /**
     * Creation posts an EmergencyContactRequest, whereas the update below sends the whole
     * EmergencyContact under its UUID; both return the stored contact.
     */
    @POST("emergency_contact")
    suspend fun saveEmergencyContact(@Body body: EmergencyContactRequest): EmergencyContact

    @PUT("emergency_contact/{uuid}")
    suspend fun updateEmergencyContact(@Path("uuid") uuid: UUID, @Body body: EmergencyContact): EmergencyContact
    //endregion

    //region Health Screening
    @GET("time_clocking/health_check/{location_id}")
    suspend fun getHealthScreeningQuestionnaire(
        @Path("location_id") locationId: Int,
        @Query("group_hash") locationHash: String
    ): CollectionResponse<HealthScreeningQuestionnaireResponse>

    /**
     * Reading and saving the questionnaire share one path and differ only in the verb, and both
     * carry the same location_id and group_hash pair.
     */
    @POST("time_clocking/health_check/{location_id}")
    suspend fun saveHealthScreeningQuestionnaire(
        @Path("location_id") locationId: Int,
        @Query("group_hash") locationHash: String,
        @Body body: SaveHealthScreeningQuestionnaireRequest
    ): SaveHealthScreeningQuestionnaireResponse
    //endregion

    //region Shift Trade Integration

    @GET("shift_pool_requests/{uuid}/warnings")
    suspend fun getShiftTradeWarnings(
        @Path("uuid") uuid: UUID
    ): CollectionResponse<ShiftTradeWarning>

    /**
     * Accepting an offer posts to the bid suffix of the request's UUID; like every action below,
     * it returns the updated ShiftTradeRequest.
     */
    @POST("shift_pool_requests/{uuid}/bid")
    suspend fun acceptShiftPoolOffer(
        @Path("uuid") uuid: UUID,
        @Body body: ActionShiftPoolOfferRequest
    ): ShiftTradeRequest

    /**
     * Offer actions take an ActionShiftPoolOfferRequest body, while the three bid actions that
     * follow take an ActionShiftPoolBidRequest.
     */
    @POST("shift_pool_requests/{uuid}/offer_decline")
    suspend fun declineShiftPoolOffer(
        @Path("uuid") uuid: UUID,
        @Body body: ActionShiftPoolOfferRequest
    ): ShiftTradeRequest

    /**
     * Withdraws the caller's bid through the unbid suffix.
     */
    @POST("shift_pool_requests/{uuid}/unbid")
    suspend fun cancelShiftPoolBid(
        @Path("uuid") uuid: UUID,
        @Body body: ActionShiftPoolBidRequest
    ): ShiftTradeRequest

    /**
     * Approval and decline of a bid share the body type and differ only in the path suffix.
     */
    @POST("shift_pool_requests/{uuid}/bid_approve")
    suspend fun approveShiftPoolBid(
        @Path("uuid") uuid: UUID,
        @Body body: ActionShiftPoolBidRequest
    ): ShiftTradeRequest

    @POST("shift_pool_requests/{uuid}/bid_decline")
    suspend fun declineShiftPoolBid(
        @Path("uuid") uuid: UUID,
        @Body body: ActionShiftPoolBidRequest
    ): ShiftTradeRequest

    /**
     * The status[] and offer_type[] lists become repeated query keys, one per element, e.g. status
     * = [a, b] gives status[]=a&status[]=b; an empty list adds no keys, and a null list or null
     * Int drops that key entirely.
     */
    @GET("shift_pool_requests")
    suspend fun getShiftPoolRequests(
        @Query("company_id") companyId: Int,
        @Query("shift_id") shiftId: Int? = null,
        @Query("status[]") status: List<String>? = null,
        @Query("offer_type[]") offerTypes: List<String>? = null,
        @Query("offered_to_user_id") offeredToUserId: Int? = null,
        @Query("offered_by_user_id") offeredByUserId: Int? = null,
        @Query("limit") limit: Int? = null
    ): CollectionResponse<ShiftTradeRequest>

    /**
     * Cancel sends no body, only the UUID in the path.
     */
    @POST("shift_pool_requests/{uuid}/cancel")
    suspend fun cancelShiftPoolRequest(
        @Path("uuid") uuid: UUID
    ): ShiftTradeRequest

    /**
     * Creates a trade from a CreateShiftTradeRequest and returns it as the same ShiftTradeRequest
     * type that the action endpoints return.
     */
    @POST("shift_pool_requests")
    suspend fun submitTradeRequest(@Body createShiftTradeRequest: CreateShiftTradeRequest): ShiftTradeRequest

    //endregion Shift Trade Integration

    //region Chat
    @GET("contacts")
    fun getContacts(@Query("ids[]") userIds: List<Int>): Call<CollectionResponse<Contact>>

    /**
     * Unlike the Call-based getContacts above, this is a suspend call; it posts the shift criteria
     * in the body and gets back bare user ids inside a CollectionResponse.
     */
    @POST("messaging/find_users_ids_based_on_shift")
    suspend fun findUserIdsBasedOnShift(
        @Body body: FindUserIdsBasedOnShiftRequest
    ): CollectionResponse<Int>
    //endregion Chat

    //region Task list
    @GET("task_lists/{list_id}")
    suspend fun getTaskList(
        @Path("list_id") listId: Int,
        @Query("company_id") companyId: Int,
        @Query("user_id") userId: Int? = null
    ): TaskListDao

    /**
     * completeTask and clearTask return only the single changed TaskDao, not the whole list, so a
     * TaskListDao held by the caller is not refreshed by these calls.
     */
    @POST("task_lists/{list_id}/complete_task")
    suspend fun completeTask(
        @Path("list_id") listId: Int,
        @Body body: TaskListCompleteRequest
    ): TaskDao

    @POST("task_lists/{list_id}/clear_task")
    suspend fun clearTask(
        @Path("list_id") listId: Int,
        @Body body: TaskListClearRequest
    ): TaskDao

    /**
     * user_id and company_id are always sent; location_id and the template uuid narrow the result
     * only when they are non-null.
     */
    @GET("task_lists")
    suspend fun getTaskLists(
        @Query("user_id") userId: Int,
        @Query("company_id") companyId: Int,
        @Query("location_id") locationId: Int? = null,
        @Query("uuid") templateUuid: UUID? = null
    ): CollectionResponse<TaskListDao>
    //endregion Task list

    //region Announcements
    @GET("announcements/unread")
    fun getUnreadAnnouncementsCount(
        @Query("company_id") companyId: Int,
        @Query("last_announcement_id") lastAnnouncementId: Int? = null
    ): Call<AnnouncementUnreadResponse>

    /**
     * The announcement endpoints return Call objects, so nothing is sent until the caller executes
     * or enqueues them.
     */
    @GET("announcements/{announcement_id}/receipts")
    fun getAnnouncementReceipts(
        @Path("announcement_id") announcementId: Int,
        @Query("company_id") companyId: Int
    ): Call<CollectionResponse<AnnouncementReceiptResponse>>

    /**
     * With Call<Void> no body is decoded; success has to be read from the Response status.
     */
    @PUT("announcements/mark_as_read")
    fun markAnnouncementAsRead(@Body body: MarkAnnouncementAsReadRequest): Call<Void>

    /**
     * Remind posts with no body, only the announcement id in the path.
     */
    @POST("announcements/{announcement_id}/remind")
    fun sendAnnouncementReminders(@Path("announcement_id") announcementId: Int): Call<Void>
    //endregion

    //region Resume
    @GET("hiring/resume_by_identity/{identity_id}")
    suspend fun getResume(@Path("identity_id") identityId: Int): Resume

    /**
     * The resume is fetched by identity id but updated by its UUID, so the two calls are keyed by
     * different ids.
     */
    @PUT("hiring/resumes/{uuid}")
    suspend fun updateResume(
        @Path("uuid") uuid: UUID,
        @Body body: UpdateResumeRequest
    ): Resume
    //endregion Resume

    @GET("hiring/access")
    suspend fun checkHiringAccess(@Query("company_id") companyId: Int): Response<Unit>

    /**
     * Content-Type is set to JSON even though this DELETE has no body; with Response<Unit>, as in
     * checkHiringAccess above, an HTTP error status is returned rather than thrown, so callers
     * must check isSuccessful.
     */
    @Headers("Content-Type: application/json")
    @DELETE("time_off/{time_off_id}")
    suspend fun deleteTimeOff(@Path("time_off_id") timeOffId: Int): Response<Unit>

    /**
     * Approve and decline share the TimeOffActionRequest body and differ only in the path suffix.
     */
    @Headers("Content-Type: application/json")
    @POST("time_off/{time_off_id}/approve")
    suspend fun approveTimeOff(
        @Path("time_off_id") timeOffId: Int,
        @Body actionMessage: TimeOffActionRequest
    ): TimeOffActionResponse

    @Headers("Content-Type: application/json")
    @POST("time_off/{time_off_id}/decline")
    suspend fun declineTimeOff(
        @Path("time_off_id") timeOffId: Int,
        @Body actionMessage: TimeOffActionRequest
    ): TimeOffActionResponse

    @GET("time_off_settings/{company_id}")
    suspend fun getTimeOffSettings(@Path("company_id") companyId: Int): TimeOffSettings

    /**
     * The Authorization header is taken verbatim from basicAuth, so the caller supplies the
     * complete header value; the body carries the Google id token.
     */
    @Headers("Content-Type: application/json")
    @POST("op_identity_mapping")
    fun linkAccount(
        @Header("Authorization") basicAuth: String,
        @Body body: GoogleIdTokenContainer
    ): Call<Void>

    @Multipart
    @POST("time_clocking/picture_punch")
    fun picturePunch(
        @Part("time_punch_id") punchId: RequestBody,
        @Part("time_punch_break_id") breakId: RequestBody? = null,
        @Part("in_or_out") punchType: RequestBody,
        @Part photo: MultipartBody.Part
    ): Call<PicturePunchResponse>

    @GET("time_clocking/seven_punches/settings/{company_id}")
    suspend fun getPunchesSettings(@Path("company_id") companyId: Int): PunchSettings

    /**
     * bucket and bucket_folder are typed values placed in the path as text by Retrofit's string
     * conversion; the body describes the file and the result is the created FileMetadataDao.
     */
    @POST("files/{company_id}/metadata/{bucket}/{bucket_folder}")
    suspend fun createFileMetadata(
        @Path("company_id") companyId: Int,
        @Path("bucket") bucket: FileBucketDao,
        @Path("bucket_folder") bucketFolder: FileBucketFolderDao,
        @Body body: CreateFileMetadataRequest
    ): FileMetadataDao

    /**
     * employee_id[] repeats once per user id; start and end are wrapped in
     * OffsetDateTimeQueryParameter, so their query text is whatever Retrofit's string conversion
     * makes of that wrapper.
     */
    @GET("time_off/total_hours")
    suspend fun getTimeOffTotalHours(
        @Query("company_id") companyId: Int,
        @Query("employee_id[]") userIds: List<Int>,
        @Query("date_start") start: OffsetDateTimeQueryParameter,
        @Query("date_end") end: OffsetDateTimeQueryParameter
    ): CollectionResponse<UserTimeOffCategoryHours>

    @GET("task_management_settings/{company_id}")
    suspend fun getTaskManagementSettings(@Path("company_id") companyId: Int): TaskManagementSettings

    /**
     * No return type is declared, so the caller gets Unit and learns of failure only through a
     * thrown exception.
     */
    @POST("labor/register_clair_account/{company_id}")
    suspend fun registerUserWithClair(
        @Path("company_id") companyId: Int,
        @Body body: RegisterUserWithClairRequest
    )
}
