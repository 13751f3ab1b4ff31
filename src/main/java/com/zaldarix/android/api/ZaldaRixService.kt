/*
 * Declares the Retrofit HTTP contract for the app's backend. It covers login and users, shifts and
 * the shift pool, time punches and timesheets, availability and time off, chats, channels,
 * announcements, notifications, reports and company setup. A Retrofit instance builds an
 * implementation of the interface, and each method only prepares a Call. Nothing is sent until the
 * caller runs execute() or enqueue() on it, and each Call runs once unless it is cloned. The
 * interface holds no state of its own. Paths are relative, so the base URL of the Retrofit
 * instance decides the host. Every body except notifications is read into the SevenResponse
 * wrapper.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.enums.AvailabilityStatus
import com.zaldarix.android.api.enums.ShiftStatus
import com.zaldarix.android.api.enums.TimeOffStatus
import com.zaldarix.android.api.models.AnnouncementContainer
import com.zaldarix.android.api.models.Attestation
import com.zaldarix.android.api.models.AvailabilityReasonContainer
import com.zaldarix.android.api.models.ChannelPost
import com.zaldarix.android.api.models.ChatDto
import com.zaldarix.android.api.models.ChatEvent
import com.zaldarix.android.api.models.ChatMessage
import com.zaldarix.android.api.models.ChatUser
import com.zaldarix.android.api.models.Company
import com.zaldarix.android.api.models.CustomBreak
import com.zaldarix.android.api.models.DailyScheduleOverview
import com.zaldarix.android.api.models.Forecast
import com.zaldarix.android.api.models.InviteEmployeesRequest
import com.zaldarix.android.api.models.LaborReport
import com.zaldarix.android.api.models.PayPeriod
import com.zaldarix.android.api.models.PointOfSale
import com.zaldarix.android.api.models.Revenue
import com.zaldarix.android.api.models.ScheduleOverviewUser
import com.zaldarix.android.api.models.Session
import com.zaldarix.android.api.models.SevenResponse
import com.zaldarix.android.api.models.ShiftFeedback
import com.zaldarix.android.api.models.ShiftPoolContainer
import com.zaldarix.android.api.models.TimeClockingSettings
import com.zaldarix.android.api.models.TimeOff
import com.zaldarix.android.api.models.TimePunchContainer
import com.zaldarix.android.api.models.Timesheet
import com.zaldarix.android.api.models.User
import com.zaldarix.android.api.models.WeeklyReport
import com.zaldarix.android.api.requests.AddUsersToChatRequest
import com.zaldarix.android.api.requests.AnalyticsRequest
import com.zaldarix.android.api.requests.ApproveTimePunchRequest
import com.zaldarix.android.api.requests.BidOnShiftRequest
import com.zaldarix.android.api.requests.CancelBidOnShiftRequest
import com.zaldarix.android.api.requests.ChangePasswordRequest
import com.zaldarix.android.api.requests.ChannelPostCommentRequest
import com.zaldarix.android.api.requests.ChannelPostRequest
import com.zaldarix.android.api.requests.ChannelUserRequest
import com.zaldarix.android.api.requests.ChatMessageRequest
import com.zaldarix.android.api.requests.CompanySetupRequest
import com.zaldarix.android.api.requests.CreateAnnouncementRequest
import com.zaldarix.android.api.requests.CreateChatRequest
import com.zaldarix.android.api.requests.CreateUserRequest
import com.zaldarix.android.api.requests.DisablePushRequest
import com.zaldarix.android.api.requests.EditShiftRequest
import com.zaldarix.android.api.requests.EnablePushRequest
import com.zaldarix.android.api.requests.FeedbackRequest
import com.zaldarix.android.api.requests.LoginRequest
import com.zaldarix.android.api.requests.MarkChatAsReadRequest
import com.zaldarix.android.api.requests.MarkNotificationsAsReadRequest
import com.zaldarix.android.api.requests.MobileFeedbackRequest
import com.zaldarix.android.api.requests.PasswordResetRequest
import com.zaldarix.android.api.requests.ReportChatAbuseRequest
import com.zaldarix.android.api.requests.SaveResumeRequest
import com.zaldarix.android.api.requests.ShiftFeedbackEditRequest
import com.zaldarix.android.api.requests.ShiftOfferUpRequest
import com.zaldarix.android.api.requests.ShiftSplitRequest
import com.zaldarix.android.api.requests.ShiftTakeBackRequest
import com.zaldarix.android.api.requests.SignupRequest
import com.zaldarix.android.api.requests.SubmitAttestationRequest
import com.zaldarix.android.api.requests.TimeClockingSetupRequest
import com.zaldarix.android.api.requests.UpdateChatNameRequest
import com.zaldarix.android.api.requests.UpdateDeviceTokenRequest
import com.zaldarix.android.api.requests.UpdateUserPunchIdRequest
import com.zaldarix.android.api.requests.UserImageRequest
import com.zaldarix.android.api.requests.UserNotificationSettingsRequest
import com.zaldarix.android.api.requests.UserOnboardingRequest
import com.zaldarix.android.api.requests.UserProfileRequest
import com.zaldarix.android.api.responses.ApproveTimePunchResponse
import com.zaldarix.android.api.responses.AvailabilityContainer
import com.zaldarix.android.api.responses.ChannelContainer
import com.zaldarix.android.api.responses.ChannelPostCommentContainer
import com.zaldarix.android.api.responses.ChannelPostContainer
import com.zaldarix.android.api.responses.ChannelUserContainer
import com.zaldarix.android.api.responses.ChannelUserSaveResponse
import com.zaldarix.android.api.responses.DepartmentContainer
import com.zaldarix.android.api.responses.EventContainer
import com.zaldarix.android.api.responses.LocationContainer
import com.zaldarix.android.api.responses.MessagingUnreadResponse
import com.zaldarix.android.api.responses.NotificationResponse
import com.zaldarix.android.api.responses.RoleContainer
import com.zaldarix.android.api.responses.ScheduleConflictsResponse
import com.zaldarix.android.api.responses.ScheduleShift
import com.zaldarix.android.api.responses.ScheduleUser
import com.zaldarix.android.api.responses.ShiftContainer
import com.zaldarix.android.api.responses.ShiftPoolBidContainer
import com.zaldarix.android.api.responses.ShiftPoolUsersResponse
import com.zaldarix.android.api.responses.ShiftViolationsResponse
import com.zaldarix.android.api.responses.SignupResponse
import com.zaldarix.android.api.responses.TimeOffContainer
import com.zaldarix.android.api.responses.UserContainer
import com.zaldarix.android.api.responses.UserImageResponse

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ZaldaRixService {

  /**
   * Shares its path with the overload below. Callers get a deprecation warning whose message
   * points to that overload. The credentials travel here as the JSON body.
   */
  @Deprecated("Use the login request authorized by the API client")
  @POST("users/login")
  fun login(@Body request: LoginRequest, @Query("include_inactive") includeInactiveUsers: Boolean? = null): Call<SevenResponse<List<Session>>>

  @POST("users/login")
  fun login(@Query("include_inactive") includeInactiveUsers: Boolean? = null): Call<SevenResponse<List<Session>>>

  /**
   * The punch id fills the path placeholder and the answers go in the body. With List<Void> as the
   * payload type, no element can carry a value, so only the wrapper's own fields matter.
   */
  @POST("time_punches/{time_punch_id}/attestation")
  fun saveAttestationResponse(
      @Path("time_punch_id") timePunchId: Int,
      @Body body: SubmitAttestationRequest): Call<SevenResponse<List<Void>>>

  /**
   * Both parameters are non-null, so every call sends employee_id and location_id; the id string
   * is sent as given, URL-encoded.
   */
  @GET("users/get_by_employee_id")
  fun getUserByEmployeeId(@Query("employee_id") employeeId: String, @Query("location_id") locationId: Int): Call<SevenResponse<User>>

  /**
   * Takes the same AnalyticsRequest body as trackAnalyticsEvent; only the path differs, so the
   * caller alone decides which endpoint an event goes to.
   */
  @POST("analytics_unauth")
  fun trackUnauthAnalyticsEvent(@Body body: AnalyticsRequest): Call<SevenResponse<String>>

  @POST("users/forgot_password")
  fun resetPassword(@Body body: PasswordResetRequest): Call<SevenResponse<List<Company>>>

  @POST("signup/manager")
  fun signup(@Body body: SignupRequest): Call<SevenResponse<SignupResponse>>

  @POST("analytics")
  fun trackAnalyticsEvent(@Body body: AnalyticsRequest): Call<SevenResponse<String>>

  /**
   * deep is non-null with default 0 here, so it is always sent. The default deep differs by
   * endpoint (1 for getTimePunches, getShiftPools and getAvailability, for example), so pass it
   * explicitly when results must match.
   */
  @GET("users/{id}")
  fun getUser(
      @Path("id") userId: Int,
      @Query("deep") deep: Int = 0): Call<SevenResponse<UserContainer>>

  /**
   * Four methods PUT to users/{id}: this one, updateUserNotificationSettings, updateOnboardingUser
   * and updateUserPunchId. They differ only in body type, so the fields each request class
   * serializes decide what changes. updateUserPunchId returns Void, while the other three return
   * the UserContainer.
   */
  @PUT("users/{id}")
  fun updateUserProfile(
      @Path("id") userId: Int,
      @Body body: UserProfileRequest): Call<SevenResponse<UserContainer>>

  /**
   * The path names no user, so the target of the upload is not in the URL. It must come from the
   * body or from how the request is authenticated.
   */
  @POST("users/photo")
  fun saveUserPhoto(@Body body: UserImageRequest): Call<SevenResponse<UserImageResponse>>

  @PUT("users/{id}")
  fun updateUserNotificationSettings(
      @Path("id") userId: Int,
      @Body body: UserNotificationSettingsRequest): Call<SevenResponse<UserContainer>>

  @POST("users/change_password")
  fun changePassword(@Body body: ChangePasswordRequest): Call<SevenResponse<List<User>>>

  /**
   * By default this fetches the first 20 users ordered by the order_field string. The three id
   * filters are nullable Strings, sent exactly as the caller formatted them, or dropped when null.
   * Example: getUsers(offset = 40) asks for the third page of 20.
   */
  @GET("users")
  fun getUsers(
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 0,
      @Query("limit") limit: Int = 20,
      @Query("order_field") orderField: String = "user.firstname",
      @Query("location_id") locationIds: String? = null,
      @Query("department_id") departmentIds: String? = null,
      @Query("role_id") roleIds: String? = null): Call<SevenResponse<List<UserContainer>>>

  /**
   * One TimePunchContainer type serves as the body for create and update and as the result of
   * both, so an object read back can be sent again. On update, the path id picks the record.
   */
  @PUT("time_punches/{id}")
  fun updateTimePunch(
      @Path("id") id: Int,
      @Body timePunch: TimePunchContainer): Call<SevenResponse<TimePunchContainer>>

  @POST("time_punches")
  fun createTimePunch(@Body timePunch: TimePunchContainer): Call<SevenResponse<TimePunchContainer>>

  @DELETE("time_punches/{id}")
  fun deleteTimePunch(@Path("id") id: Int): Call<SevenResponse<List<Void>>>

  /**
   * Only offset is exposed; no limit is sent, so the page size is whatever the server applies.
   */
  @GET("locations")
  fun getLocations(@Query("offset") offset: Int = 0): Call<SevenResponse<List<LocationContainer>>>

  /**
   * The default date is LocalDate.now(), evaluated anew on every call that omits it, using the
   * device's default clock and time zone. The location id is sent under the group_id name.
   */
  @GET("weather/forecast")
  fun getForecast(
      @Query("group_id") locationId: Int,
      @Query("date") date: LocalDate = LocalDate.now(),
  ): Call<SevenResponse<List<Forecast>>>

  @GET("pos")
  fun getPointOfSales(): Call<SevenResponse<List<PointOfSale>>>

  @GET("weekly_employee_stats")
  fun getWeeklyReport(
    @Query("week") week: LocalDate,
    @Query("user_id") userId: Int,
  ): Call<SevenResponse<WeeklyReport>>

  /**
   * Reads the timesheets path but parses the result as PayPeriod items, paged 20 at a time from
   * offset 0.
   */
  @GET("timesheets")
  fun getPayPeriods(
    @Query("offset") offset: Int = 0,
    @Query("limit") limit: Int = 20,
  ): Call<SevenResponse<List<PayPeriod>>>

  /**
   * Filters punches whose clocked_in lies between start and end, both bounds inclusive, through
   * the [gte] and [lte] bracket names. Both bounds are zone-less LocalDateTime, so their text
   * depends only on the string converter. deep and localized default to 1 here.
   */
  @GET("time_punches")
  fun getTimePunches(
      @Query("location_id") locationId: Int,
      @Query("clocked_in[gte]") start: LocalDateTime,
      @Query("clocked_in[lte]") end: LocalDateTime,
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 1,
      @Query("localized") localized: Int = 1,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<TimePunchContainer>>>

  /**
   * The only method whose payload is not wrapped in SevenResponse; NotificationResponse is parsed
   * directly from the body.
   */
  @GET("notifications")
  fun getNotifications(
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<NotificationResponse>

  @GET("users/search")
  fun searchUsers(@Query("name") name: String): Call<SevenResponse<List<UserContainer>>>

  @POST("mobile_feedback")
  fun postMobileFeedback(@Body body: MobileFeedbackRequest): Call<SevenResponse<List<Void>>>

  /**
   * Shares its path with startDemoMode below; only the HTTP verb differs, DELETE here and POST
   * there.
   */
  @DELETE("dummy_demo/{location_id}")
  fun endDemoMode(@Path("location_id") locationId: Int): Call<SevenResponse<Void>>

  @POST("dummy_demo/{location_id}")
  fun startDemoMode(@Path("location_id") locationId: Int): Call<SevenResponse<Void>>

  @GET("company/{id}/attestation")
  fun getAttestation(
      @Path("id") companyId: Int): Call<SevenResponse<List<Attestation>>>

  /**
   * Every filter is nullable with a null default, so omitted filters never appear in the URL.
   * limit is nullable too, so unlike most list calls here no page size is sent unless one is
   * given. Example: getShifts(userId = 5, startOnOrAfter = a, startOnOrBefore = b) sends user_id,
   * start[gte], start[lte], deep=0, offset=0, order_field=shift.start and order_dir=asc.
   */
  @GET("shifts")
  fun getShifts(
      @Query("user_id") userId: Int? = null,
      @Query("start[gte]") startOnOrAfter: LocalDateTime? = null,
      @Query("start[lte]") startOnOrBefore: LocalDateTime? = null,
      @Query("location_id") locationId: Int? = null,
      @Query("department_id") departmentId: Int? = null,
      @Query("open") open: Int? = null,
      @Query("deep") deep: Int = 0,
      @Query("draft") draft: String? = null,
      @Query("deleted") deleted: String? = null,
      @Query("limit") limit: Int? = null,
      @Query("offset") offset: Int = 0,
      @Query("order_field") orderBy: String = "shift.start",
      @Query("order_dir") orderDir: String = "asc"): Call<SevenResponse<List<ShiftContainer>>>

  @GET("shifts/{id}")
  fun getShift(
      @Path("id") shiftId: Int,
      @Query("deep") deep: Int = 0): Call<SevenResponse<ShiftContainer>>

  @POST("shifts")
  fun createShift(@Body body: ShiftContainer): Call<SevenResponse<ShiftContainer>>

  /**
   * Unlike most deletes here, which return List<Void>, this one returns the ShiftContainer.
   */
  @DELETE("shifts/{shiftId}")
  fun deleteShift(@Path("shiftId") shiftId: Int): Call<SevenResponse<ShiftContainer>>

  /**
   * The update uses EditShiftRequest rather than the ShiftContainer used by createShift, so only
   * that request's fields are sent.
   */
  @PUT("shifts/{shiftId}")
  fun editShift(
      @Path("shiftId") shiftId: Int,
      @Body body: EditShiftRequest): Call<SevenResponse<ShiftContainer>>

  /**
   * Chat endpoints use dotted method-style paths. The chat is named by a chat_id query or inside
   * the body, never by a path segment.
   */
  @GET("chats.info")
  fun getChat(
      @Query("chat_id") chatId: Int): Call<SevenResponse<ChatDto>>

  /**
   * lt and gt are optional ZonedDateTime bounds. Passing the timestamp of the last chat shown as
   * lt fetches the next older page of up to limit chats, and both can be set to bound a window.
   */
  @GET("chats.recent")
  fun getRecentChats(
      @Query("lt") lessThan: ZonedDateTime? = null,
      @Query("gt") greaterThan: ZonedDateTime? = null,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChatDto>>>

  @POST("chats.create")
  fun createChat(@Body body: CreateChatRequest): Call<SevenResponse<ChatDto>>

  /**
   * userIds is a caller-formatted String. Unlike fuzzySearchChats, this one sends a limit,
   * defaulting to 20.
   */
  @GET("chats.search")
  fun searchChats(
      @Query("user_ids") userIds: String,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChatDto>>>

  @GET("chats.fuzzySearch")
  fun fuzzySearchChats(@Query("user_ids") userIds: String): Call<SevenResponse<List<ChatDto>>>

  /**
   * Pages by both a time cursor and an offset. Either, both or neither cursor may be sent, and the
   * offset is always sent, defaulting to 0.
   */
  @GET("chats.events")
  fun getChatEvents(
      @Query("chat_id") chatId: Int,
      @Query("lt") olderThan: ZonedDateTime? = null,
      @Query("gt") newerThan: ZonedDateTime? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChatEvent>>>

  /**
   * Same paging shape as getChatEvents, but the items are parsed as ChatMessage.
   */
  @GET("chats.messages")
  fun getChatMessages(
      @Query("chat_id") chatId: Int,
      @Query("lt") olderThan: ZonedDateTime? = null,
      @Query("gt") newerThan: ZonedDateTime? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChatMessage>>>

  /**
   * The three device calls return List<Void>, so a caller learns only success or failure and
   * whatever the wrapper carries.
   */
  @PUT("devices/update_device_token")
  fun updateDeviceToken(@Body body: UpdateDeviceTokenRequest): Call<SevenResponse<List<Void>>>

  @POST("devices/enable_push")
  fun registerDeviceAndEnablePushForUser(@Body body: EnablePushRequest): Call<SevenResponse<List<Void>>>

  @POST("devices/disable_push")
  fun unregisterDeviceAndDisablePushForUser(@Body body: DisablePushRequest): Call<SevenResponse<List<Void>>>

  /**
   * Archive, leave, remove, mute and unmute each post a whole ChatUser as the body and get a
   * ChatUser back, so the caller can replace its copy with the returned one.
   */
  @POST("chats.archive")
  fun archiveChat(@Body chatUser: ChatUser): Call<SevenResponse<ChatUser>>

  @POST("chats.leave")
  fun leaveChat(@Body chatUser: ChatUser): Call<SevenResponse<ChatUser>>

  /**
   * The only chat membership call that returns a list, one ChatUser per entry in the response.
   */
  @POST("chats.join")
  fun addUsersToChat(@Body body: AddUsersToChatRequest): Call<SevenResponse<List<ChatUser>>>

  @POST("chats.remove")
  fun removeUserFromChat(@Body chatUser: ChatUser): Call<SevenResponse<ChatUser>>

  @POST("chats.markMessageRead")
  fun postMessageRead(@Body body: MarkChatAsReadRequest): Call<SevenResponse<ChatUser>>

  @POST("chats.mute")
  fun muteChat(@Body chatUser: ChatUser): Call<SevenResponse<ChatUser>>

  @POST("chats.postMessage")
  fun postChatMessage(@Body body: ChatMessageRequest): Call<SevenResponse<ChatMessage>>

  @POST("chats.unmute")
  fun unmuteChat(@Body chatUser: ChatUser): Call<SevenResponse<ChatUser>>

  /**
   * The only chat call sent as PUT; it returns the whole ChatDto rather than a ChatUser.
   */
  @PUT("chats.edit")
  fun updateChatName(@Body body: UpdateChatNameRequest): Call<SevenResponse<ChatDto>>

  @POST("chats.reportAbuse")
  fun reportChatAbuse(@Body body: ReportChatAbuseRequest): Call<SevenResponse<Void>>

  @PUT("notifications/read")
  fun markNotificationsAsRead(@Body body: MarkNotificationsAsReadRequest): Call<SevenResponse<List<Void>>>

  /**
   * Standard paging: 20 per page from offset 0, with no deep parameter.
   */
  @GET("shift_pool/requests")
  fun getShiftPoolRequests(
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ShiftPoolContainer>>>

  /**
   * Shares its path with getShiftPoolForShift. This one filters by initiating user, and when
   * initiatingUserId is null no user filter is sent.
   */
  @GET("shift_pool")
  fun getShiftPools(
      @Query("initiating_user_id") initiatingUserId: Int? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20,
      @Query("deep") deep: Int = 1): Call<SevenResponse<List<ShiftPoolContainer>>>

  /**
   * Filters by shift_id with limit 1 and deep 0 by default, so a single shift is expected to map
   * to at most one pool entry on the first page.
   */
  @GET("shift_pool")
  fun getShiftPoolForShift(
      @Query("shift_id") shiftId: Int,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 1,
      @Query("deep") deep: Int = 0): Call<SevenResponse<List<ShiftPoolContainer>>>

  @GET("shift_pool/users")
  fun getShiftPoolUsers(@Query("shift_id") shiftId: Int): Call<SevenResponse<ShiftPoolUsersResponse>>

  @POST("shift_pool/bid")
  fun bidOnShift(@Body body: BidOnShiftRequest): Call<SevenResponse<ShiftPoolBidContainer>>

  /**
   * Cancelling a bid returns List<Void>, while bidOnShift returns the bid container.
   */
  @POST("shift_pool/unbid")
  fun cancelBidOnShift(@Body body: CancelBidOnShiftRequest): Call<SevenResponse<List<Void>>>

  @GET("schedule/working_employees")
  fun getWorkingEmployees(
      @Query("day") day: LocalDate,
      @Query("location_id") locationId: Int): Call<SevenResponse<List<ScheduleOverviewUser>>>

  /**
   * Both date bounds are required. The location filter is optional and is dropped from the URL
   * when null.
   */
  @GET("schedule/overview")
  fun getScheduleOverview(
      @Query("from") from: LocalDate,
      @Query("to") to: LocalDate,
      @Query("location_id") locationId: Int? = null): Call<SevenResponse<List<DailyScheduleOverview>>>

  @GET("schedule/employees")
  fun getScheduleEmployees(
      @Query("location_id") locationId: Int,
      @Query("week") week: LocalDate): Call<SevenResponse<List<ScheduleUser>>>

  /**
   * location_id is a non-null Int with default 0, so it is always sent, as 0 when the caller omits
   * it. getDepartments below behaves the same way.
   */
  @GET("roles")
  fun getRoles(
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 0,
      @Query("location_id") locationId: Int = 0): Call<SevenResponse<List<RoleContainer>>>

  @GET("departments")
  fun getDepartments(
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 0,
      @Query("location_id") locationId: Int = 0): Call<SevenResponse<List<DepartmentContainer>>>

  @POST("shifts/take_back")
  fun takeBackShift(@Body body: ShiftTakeBackRequest): Call<SevenResponse<List<Void>>>

  @GET("messaging/unread")
  fun getMessagingUnreadCounts(): Call<SevenResponse<MessagingUnreadResponse>>

  /**
   * The result is a list of Ints rather than shift containers.
   */
  @POST("shifts/split")
  fun splitShift(@Body body: ShiftSplitRequest): Call<SevenResponse<List<Int>>>

  @POST("shifts/give_away")
  fun offerUpShift(@Body body: ShiftOfferUpRequest): Call<SevenResponse<List<Void>>>

  /**
   * One of the few POST actions that return a typed result, ApproveTimePunchResponse, rather than
   * List<Void>.
   */
  @POST("time_punches/approve")
  fun approvePunch(@Body body: ApproveTimePunchRequest): Call<SevenResponse<ApproveTimePunchResponse>>

  @POST("feedback")
  fun postFeedback(@Body body: FeedbackRequest): Call<SevenResponse<List<Void>>>

  /**
   * Both ids are path segments, so neither may be omitted, and the order matters: timesheet first,
   * then user.
   */
  @GET("timesheets/{timesheet_id}/users/{user_id}")
  fun getTimesheet(
      @Path("timesheet_id") timesheetId: Int,
      @Path("user_id") userId: Int): Call<SevenResponse<Timesheet>>

  @GET("availability_reasons")
  fun getAvailabilityReasons(): Call<SevenResponse<List<AvailabilityReasonContainer>>>

  @GET("availability_reasons/{id}")
  fun getAvailabilityReason(@Path("id") id: Int): Call<SevenResponse<AvailabilityReasonContainer>>

  /**
   * Returns availability for one user, ordered by week ascending by default.
   * week_to_include_repeating[gte] and repeat are sent only when set; deep defaults to 1.
   */
  @GET("availability")
  fun getAvailabilityForUser(
      @Query("user_id") userId: Int,
      @Query("week_to_include_repeating[gte]") firstDayOfWeek: LocalDate? = null,
      @Query("order_field") orderField: String = "availability.week",
      @Query("order_dir") orderDirection: String = "asc",
      @Query("repeat") isRepeating: Boolean? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20,
      @Query("deep") deep: Int = 1): Call<SevenResponse<List<AvailabilityContainer>>>

  @GET("availability/{id}")
  fun getAvailability(
      @Path("id") id: Int,
      @Query("deep") deep: Int = 1,
  ): Call<SevenResponse<AvailabilityContainer>>

  /**
   * Create and update both take and return AvailabilityContainer; on update, the path id picks the
   * record.
   */
  @POST("availability")
  fun createAvailability(@Body availability: AvailabilityContainer): Call<SevenResponse<AvailabilityContainer>>

  @PUT("availability/{id}")
  fun updateAvailability(
      @Path("id") availabilityId: Int,
      @Body availability: AvailabilityContainer): Call<SevenResponse<AvailabilityContainer>>

  @DELETE("availability/{id}")
  fun deleteAvailability(@Path("id") id: Int): Call<SevenResponse<List<Void>>>

  /**
   * include_deleted is a non-null Int with default 1, so it is always sent, as 1 when the caller
   * omits it.
   */
  @GET("custom_breaks")
  fun getCustomBreaks(@Query("include_deleted") includeDeleted: Int = 1): Call<SevenResponse<List<CustomBreak>>>

  /**
   * Matches a single date through a plain date parameter, while getEventsInRange sends inclusive
   * date[gte] and date[lte] bounds to the same path.
   */
  @GET("events")
  fun getEventsForDay(
      @Query("date") startDate: LocalDate,
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 0): Call<SevenResponse<List<EventContainer>>>

  @GET("events")
  fun getEventsInRange(
      @Query("date[gte]") startDate: LocalDate,
      @Query("date[lte]") endDate: LocalDate,
      @Query("offset") offset: Int = 0,
      @Query("deep") deep: Int = 0): Call<SevenResponse<List<EventContainer>>>

  /**
   * Shares its path with getAvailabilityForUser but filters by status, defaulting to
   * AvailabilityStatus.PENDING. The enum's text comes from the string converter or toString().
   */
  @GET("availability")
  fun getAvailabilityRequests(
      @Query("status") status: AvailabilityStatus = AvailabilityStatus.PENDING,
      @Query("week_to_include_repeating[gte]") firstDayOfWeek: LocalDate? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20,
      @Query("deep") deep: Int = 0): Call<SevenResponse<List<AvailabilityContainer>>>

  /**
   * status defaults to TimeOffStatus.PENDING. to_date[gte] is sent only when minToDate is set.
   */
  @GET("time_off")
  fun getTimeOffRequests(
      @Query("status") status: TimeOffStatus = TimeOffStatus.PENDING,
      @Query("to_date[gte]") minToDate: LocalDate? = null,
      @Query("deep") deep: Int = 0,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<TimeOffContainer>>>

  /**
   * Four optional inclusive bounds on from_date and to_date. Any null bound is dropped, so
   * getTimeOff() with no arguments sends only the ordering and offset. There is no limit
   * parameter.
   */
  @GET("time_off")
  fun getTimeOff(
      @Query("from_date[gte]") minFromDate: LocalDate? = null,
      @Query("from_date[lte]") maxFromDate: LocalDate? = null,
      @Query("to_date[gte]") minToDate: LocalDate? = null,
      @Query("to_date[lte]") maxToDate: LocalDate? = null,
      @Query("order_field") orderField: String = "time_off.from_date",
      @Query("order_dir") orderDir: String = "asc",
      @Query("offset") offset: Int = 0): Call<SevenResponse<List<TimeOffContainer>>>

  /**
   * An overload that differs by its required path id, which selects the id-based URL instead of
   * the filtered list.
   */
  @GET("time_off/{id}")
  fun getTimeOff(
      @Path("id") timeOffId: Int,
      @Query("deep") deep: Int = 0): Call<SevenResponse<TimeOffContainer>>

  @DELETE("time_off/{id}")
  fun deleteTimeOff(@Path("id") timeOffId: Int): Call<SevenResponse<List<Void>>>

  /**
   * Takes a TimeOffContainer but returns a bare TimeOff, so the reply is not the same shape as the
   * body. updateTimeOff below does the same.
   */
  @POST("time_off")
  fun createTimeOff(@Body timeOff: TimeOffContainer): Call<SevenResponse<TimeOff>>

  @PUT("time_off/{id}")
  fun updateTimeOff(
      @Path("id") timeOffId: Int,
      @Body timeOff: TimeOffContainer): Call<SevenResponse<TimeOff>>

  @POST("hiring/add_resume")
  fun saveResume(@Body body: SaveResumeRequest): Call<SevenResponse<Boolean>>

  /**
   * Edits feedback by its own id and returns List<Void>. Read it back with getShiftFeedbackForUser
   * when the result is needed.
   */
  @PUT("shift_feedback/{id}")
  fun editShiftFeedback(
      @Path("id") feedbackId: Int,
      @Body shiftFeedback: ShiftFeedbackEditRequest): Call<SevenResponse<List<Void>>>

  @GET("shift_feedback/get_recent")
  fun getShiftFeedbackForUser(@Query("user_id") userId: Int): Call<SevenResponse<List<ShiftFeedback>>>

  @GET("company/{company_id}/time_clock_settings")
  fun getTimeClockingSettings(@Path("company_id") companyId: Int): Call<SevenResponse<TimeClockingSettings>>

  @POST("channel_messages")
  fun postChannelPost(@Body body: ChannelPostRequest): Call<SevenResponse<ChannelPost>>

  /**
   * user_id is required and channel_id is optional, dropped when null.
   */
  @GET("channel_users")
  fun getChannelUsers(
      @Query("user_id") userId: Int,
      @Query("channel_id") channelId: Int? = null,
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChannelUserContainer>>>

  @GET("channels/{id}")
  fun getChannel(@Path("id") channelId: Int, @Query("deep") deep: Int = 0): Call<SevenResponse<ChannelContainer>>

  /**
   * By default the newest-modified channels come first, 20 per page.
   */
  @GET("channels")
  fun getChannels(
      @Query("offset") offset: Int = 0,
      @Query("order_field") orderField: String = "channel.modified",
      @Query("order_dir") orderDir: String = "desc",
      @Query("deep") deep: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChannelContainer>>>

  @GET("channel_messages/{id}")
  fun getChannelPost(@Path("id") postId: Int, @Query("deep") deep: Int = 0): Call<SevenResponse<ChannelPostContainer>>

  /**
   * Posts come newest first. created[lte] acts as a cursor: passing the created time of the oldest
   * post shown fetches the next page, including any post with that exact time.
   */
  @GET("channel_messages")
  fun getChannelPosts(
      @Query("channel_id") channelId: Int,
      @Query("deep") deep: Int = 0,
      @Query("created[lte]") olderThanOrSame: ZonedDateTime? = null,
      @Query("order_field") orderField: String = "channel_message.created",
      @Query("order_dir") orderDirection: String = "desc",
      @Query("offset") offset: Int = 0,
      @Query("limit") limit: Int = 20): Call<SevenResponse<List<ChannelPostContainer>>>

  @DELETE("channel_messages/{id}")
  fun deleteChannelPost(@Path("id") postId: Int): Call<SevenResponse<List<Void>>>

  /**
   * Create and update share ChannelUserRequest and return ChannelUserSaveResponse; on update, the
   * path id picks the record.
   */
  @POST("channel_users")
  fun createChannelUser(@Body body: ChannelUserRequest): Call<SevenResponse<ChannelUserSaveResponse>>

  @PUT("channel_users/{id}")
  fun updateChannelUser(
      @Path("id") channelUserId: Int,
      @Body body: ChannelUserRequest): Call<SevenResponse<ChannelUserSaveResponse>>

  @POST("channel_message_comments")
  fun createChannelPostComment(@Body body: ChannelPostCommentRequest): Call<SevenResponse<ChannelPostCommentContainer>>

  /**
   * Supports a closed time window through created[lte] and created[gte], each dropped when null,
   * with newest-first ordering by default.
   */
  @GET("channel_message_comments")
  fun getChannelPostComments(
      @Query("channel_message_id") channelPostId: Int,
      @Query("deep") deep: Int = 0,
      @Query("created[lte]") olderThanOrSame: ZonedDateTime? = null,
      @Query("created[gte]") newerThanOrSame: ZonedDateTime? = null,
      @Query("limit") limit: Int = 20,
      @Query("offset") offset: Int = 0,
      @Query("order_field") orderField: String = "channel_message_comment.created",
      @Query("order_dir") orderDir: String = "desc"): Call<SevenResponse<List<ChannelPostCommentContainer>>>

  @DELETE("channel_message_comments/{id}")
  fun deleteChannelPostComment(@Path("id") commentId: Int): Call<SevenResponse<List<Void>>>

  /**
   * Returns Void, so no announcement id comes back; call getAnnouncements to see the created item.
   */
  @POST("announcements")
  fun createAnnouncement(@Body body: CreateAnnouncementRequest): Call<SevenResponse<Void>>

  @GET("announcements/{id}")
  fun getAnnouncement(@Path("id") announcementId: Int): Call<SevenResponse<AnnouncementContainer>>

  /**
   * deep defaults to 1 here, unlike getAnnouncement, which sends no deep parameter.
   */
  @GET("announcements")
  fun getAnnouncements(
    @Query("offset") offset: Int = 0,
    @Query("limit") limit: Int = 20,
    @Query("deep") deep: Int = 1,
  ): Call<SevenResponse<List<AnnouncementContainer>>>

  @DELETE("announcements/{id}")
  fun deleteAnnouncement(@Path("id") announcementId: Int): Call<SevenResponse<List<Void>>>

  @POST("users/invite_all")
  fun inviteAll(@Body body: InviteEmployeesRequest): Call<SevenResponse<List<Void>>>

  /**
   * department_id is optional. location_id and week are required.
   */
  @GET("schedule/shifts")
  fun getScheduleShifts(
    @Query("location_id") locationId: Int,
    @Query("week") week: LocalDate,
    @Query("department_id") departmentId: Int? = null
  ): Call<SevenResponse<List<ScheduleShift>>>

  /**
   * departmentId is nullable but has no default, so every caller must pass it explicitly; null
   * drops it from the URL. The same holds for getAllUserLaborReports, getScheduleConflicts,
   * getShiftViolations and getRevenueStats.
   */
  @GET("user_labor_reports/{user_id}")
  fun getUserLaborReport(
    @Path("user_id") userId: Int,
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int?,
    @Query("week") startOfWeek: LocalDate
  ): Call<SevenResponse<LaborReport>>

  /**
   * The payload is a map keyed by Int, so the JSON converter must turn each object key into an
   * Int.
   */
  @GET("user_labor_reports")
  fun getAllUserLaborReports(
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int?,
    @Query("week") startOfWeek: LocalDate
  ): Call<SevenResponse<Map<Int, LaborReport>>>

  @GET("schedule/conflicts")
  fun getScheduleConflicts(
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int?,
    @Query("week") startOfWeek: LocalDate
  ): Call<SevenResponse<ScheduleConflictsResponse>>

  /**
   * Sends a proposed shift's date, start and end times, status and user to get violations. shiftId
   * and isShiftDeleted may be null, and each is dropped from the URL when null.
   */
  @GET("shift_violations")
  fun getShiftViolations(
    @Query("id") shiftId: Int?,
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int?,
    @Query("user_id") userId: Int,
    @Query("date") date: LocalDate,
    @Query("start") startTime: LocalTime,
    @Query("end") endTime: LocalTime,
    @Query("status") shiftStatus: ShiftStatus,
    @Query("deleted") isShiftDeleted: Boolean?
  ): Call<SevenResponse<ShiftViolationsResponse>>

  @GET("time_punches?clocked_out[lte]=0000-00-00 00:00:00")
  fun getWhosClockedIn(
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int? = null,
    @Query("third_party_clocked_in[gte]") thirdPartyStart: LocalDateTime? = null,
    @Query("offset") offset: Int = 0,
    @Query("deep") deep: Int = 1,
    @Query("localized") localized: Int = 1,
    @Query("limit") limit: Int = 20
  ): Call<SevenResponse<List<TimePunchContainer>>>

  /**
   * Every argument must be passed. A null departmentId leaves department_id out of the URL.
   */
  @GET("daily_stats")
  fun getRevenueStats(
    @Query("location_id") locationId: Int,
    @Query("department_id") departmentId: Int?,
    @Query("date") date: LocalDate
  ): Call<SevenResponse<Revenue>>

  @POST("users")
  fun createUser(@Body body: CreateUserRequest): Call<SevenResponse<UserContainer>>

  @PUT("users/{id}")
  fun updateOnboardingUser(
    @Path("id") userId: Int,
    @Body body: UserOnboardingRequest
  ): Call<SevenResponse<UserContainer>>

  /**
   * Returns the resulting users as a list of UserContainer.
   */
  @POST("company_setup")
  fun setupCompany(@Body body: CompanySetupRequest): Call<SevenResponse<List<UserContainer>>>

  @PUT("users/{id}")
  fun updateUserPunchId(
    @Path("id") userId: Int,
    @Body body: UpdateUserPunchIdRequest
  ): Call<SevenResponse<Void>>

  /**
   * Returns Void, so a caller learns only success or failure and what the wrapper carries. Read
   * the result back with getTimeClockingSettings.
   */
  @POST("time_clocking/setup")
  fun setupTimeClocking(@Body body: TimeClockingSetupRequest): Call<SevenResponse<Void>>
}
