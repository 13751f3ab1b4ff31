package com.zaldarix.android.sevenpunches

import android.content.Intent
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.multidex.MultiDexApplication
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zaldarix.android.api.ZaldaRixApiClient
import com.zaldarix.android.api.ZaldaRixOAuthClient
import com.zaldarix.android.api.models.SevenUser
import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor
import com.zaldarix.android.api.providers.AccessTokenApi
import com.zaldarix.android.api.utils.installTls12
import com.zaldarix.android.sevenpunches.punchpadmap.ForegroundGeofencingService
import com.zaldarix.android.sevenpunches.punchpadmap.IPunchSettingsRepository
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsRemoteSource
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsRepository
import com.zaldarix.android.sevenpunches.punchpadmap.PunchSettingsStore
import com.zaldarix.android.sevenpunches.util.SevenPunchesAuthenticationStore

/**
 * Initializes required libraries and provides system wide services such as API, app tracking, and geofencing.
 */
class SevenApplication : MultiDexApplication(), CameraXConfig.Provider {

    /** Analytics tracker. */
    private val tracker by lazy { GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker) }

    /** Service for managing geofence movement events and setting up monitored geofences. */
    val geofencingService by lazy { ForegroundGeofencingService(this) }

    /** Holds the authorized user throughout the lifetime of the app. Use getAuthorizedUserOrRestartApplication() to retrieve. */
    lateinit var authorizedUser: SevenUser

    /** OAuth client */
    lateinit var oAuthClient: ZaldaRixOAuthClient

    /** seven.Shifts API client */
    lateinit var zaldaRixApiClient: ZaldaRixApiClient

    /**
     * Lazy so the API client is read only on first use; touching this before onCreate assigns
     * zaldaRixApiClient throws.
     */
    val punchSettingsRepository: IPunchSettingsRepository by lazy {
        PunchSettingsRepository(
            punchSettingsRemoteSource = PunchSettingsRemoteSource(zaldaRixApiClient.apiV2),
            punchSettingsStore = PunchSettingsStore()
        )
    }

    override fun onCreate() {
        super.onCreate()

        // Installs TLS 1.2 support; failures are reported to Crashlytics.
        installTls12 { FirebaseCrashlytics.getInstance().recordException(it) }

        // Initializes threetenabp.
        AndroidThreeTen.init(this)

        // Kept by the refresh callback below so refreshed tokens are persisted.
        val sevenPunchesAuthenticationStore = SevenPunchesAuthenticationStore(this)

        // Initializes the access Token API and seven.Shifts API.
        oAuthClient = ZaldaRixOAuthClient(this)
        val accessTokenApi = AccessTokenApi(oAuthClient)
        val authInterceptor = AuthorizationInterceptor(accessTokenApi)
        val companyIdInterceptor = CompanyIdInterceptor()
        // The OAuth client, token API and API client each have their environment set separately,
        // so all three must be changed together.
        oAuthClient.setEnvironment(false)
        accessTokenApi.setEnvironment(false)
        zaldaRixApiClient = ZaldaRixApiClient(this, authInterceptor, companyIdInterceptor)
        zaldaRixApiClient.setEnvironment(false)
        // Every refreshed token pair is saved so later launches use the newest credentials.
        zaldaRixApiClient.onAccessTokenRefreshed { accessToken, refreshToken ->
            sevenPunchesAuthenticationStore.accessToken = accessToken
            sevenPunchesAuthenticationStore.refreshToken = refreshToken
        }
        // A failed refresh is recorded and ends the session, sending the user back to login.
        zaldaRixApiClient.onFailedToRefreshAccessToken {
            FirebaseCrashlytics.getInstance().recordException(it)
            logout()
        }
    }

    /**
     * Clears cached punch settings and stored credentials before opening login, so the next user
     * starts with no leftover state.
     */
    fun logout() {
        punchSettingsRepository.clearSettingsCache()
        val sevenPunchesAuthenticationStore = SevenPunchesAuthenticationStore(this)
        sevenPunchesAuthenticationStore.clearCredentials()
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK
        // removes existing screens so back cannot return to them.
        startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Sends event to Google Analytics. */
    fun trackEvent(category: String?, action: String?, label: String?) {
        // The tracker is created on first event, not at startup.
        tracker.send(HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build())
    }

    /** Sends a screen change event to Google Analytics. */
    fun trackScreen(screenName: String) {
        // The screen name stays set on the tracker, so later hits are attributed to it too.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Overrides the default CameraX config to use [Camera2Config.defaultConfig].
     */
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    /** Returns the currently logged in user or restarts the app if the user has not been initialized. */
    fun getAuthorizedUserOrRestartApplication(): SevenUser? {
        // Returns null after starting login when no user is set, so callers must handle null.
        if (::authorizedUser.isInitialized) return authorizedUser
        else restartApplication()
        return null
    }

    /** Reloads login screen. */
    fun restartApplication() {
        startActivity(Intent(this, LoginActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
