/*
 * Builds the app's network stack: one OkHttpClient carrying auth, app info, company id, accept and
 * language headers, shared by Retrofit v1 and v2 services, an Apollo GraphQL client, a file
 * service and the legacy API singleton. setEnvironment runs from init and must finish before any
 * lateinit service is read, because it builds the client first and then every service on top of
 * it. setDemoSandbox only re-points the services at new URLs and reuses the current client. The
 * interceptors are injected once and re-added to each new client, so authorization and company id
 * set here survive a rebuild.
 */
package com.zaldarix.android.api

import android.content.Context
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import com.apollographql.apollo.ApolloClient
import com.zaldarix.android.api.adapters.GqlOffsetDateTimeTypeAdapter
import com.zaldarix.android.api.okhttp.interceptors.AcceptInterceptor
import com.zaldarix.android.api.okhttp.interceptors.AcceptLanguageInterceptor
import com.zaldarix.android.api.okhttp.interceptors.AppInfoInterceptor
import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor
import com.zaldarix.android.api.utils.enableTls12
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import type.CustomType

@Singleton
class ZaldaRixApiClient @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val authorizationInterceptor: AuthorizationInterceptor,
    private val companyIdInterceptor: CompanyIdInterceptor
) {

    lateinit var legacyApiV1: ZaldaRixAPI
        private set

    private lateinit var okHttpClient: OkHttpClient
    /**
     * Kept so the next setEnvironment call can unregister it; otherwise the registry would keep
     * watching clients that are no longer used.
     */
    private var apiV1IdlingResource: IdlingResource? = null
    lateinit var graphQl: ApolloClient
        private set

    lateinit var apiV1: ZaldaRixService // v1 apis
        private set
    lateinit var apiV2: ZaldaRixApi2 // newer apis
        private set
    lateinit var fileApi: FileApi // file storage
        private set

    init {
        // Ensures every lateinit property is set at construction, starting on production URLs
        // without body logging.
        setEnvironment(false)
    }

    fun setEnvironment(isDebug: Boolean) {
        val httpBuilder = OkHttpClient.Builder()

        // timeouts
        httpBuilder.readTimeout(20, TimeUnit.SECONDS)
        httpBuilder.connectTimeout(15, TimeUnit.SECONDS)

        // TLS 1.2 support
        httpBuilder.enableTls12(context)

        // Interceptors
        // Auth
        httpBuilder.addInterceptor(authorizationInterceptor)
        // App info
        httpBuilder.addInterceptor(AppInfoInterceptor(context))
        // CompanyId
        httpBuilder.addInterceptor(companyIdInterceptor)
        // Accept
        httpBuilder.addInterceptor(AcceptInterceptor())
        // Accept Language
        httpBuilder.addInterceptor(AcceptLanguageInterceptor())
        // Debug
        if (isDebug) {
            // BODY level logs full request and response bodies; being added last, it sees the
            // headers set by the interceptors before it.
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
            httpBuilder.addInterceptor(loggingInterceptor)
        }

        // Create client
        okHttpClient = httpBuilder.build()

        // The idling resource of the previous client is replaced by one for the new client.
        apiV1IdlingResource?.let { IdlingRegistry.getInstance().unregister(it) }
        // Espresso waits on this client's in-flight calls, so UI tests idle only when the current
        // client has no pending requests.
        apiV1IdlingResource = OkHttpIdlingResource("API V1", okHttpClient)
        IdlingRegistry.getInstance().register(apiV1IdlingResource)

        val root = System.getProperty("zaldarix.api.root")
        val apiRoot = root?.let { "$it/api/" } ?: if (isDebug) API_DEMO_URL else API_PROD_URL
        val graphQlRoot = root?.let { "$it/gql/" } ?: if (isDebug) GRAPH_QL_DEMO_URL else GRAPH_QL_PROD_URL
        val fileServerRoot = root?.let { "$it/files/" } ?: if (isDebug) FILE_SERVER_DEMO_URL else FILE_SERVER_PROD_URL
        // These must run after okHttpClient is assigned, since each builder reads it.
        initializeRetrofitServices(apiRoot)
        initializeGraphQlClient(graphQlRoot)
        initializeFileClient(fileServerRoot)

        ZaldaRixAPI.initialize(okHttpClient)
        legacyApiV1 = ZaldaRixAPI.getInstance().also {
            // The legacy singleton takes the same client and is flagged production exactly when
            // isDebug is false.
            it.setProduction(!isDebug)
        }
    }

    fun authorize(authorization: Authorization) {
        authorizationInterceptor.authorization = authorization
    }

    fun setCompanyId(companyId: Int) {
        companyIdInterceptor.companyId = companyId
    }

    /**
     * Both parts are required: a token with a company id of 0 or below still counts as
     * unauthorized.
     */
    fun isAuthorized(): Boolean {
        return authorizationInterceptor.authorization != Authorization.None &&
                companyIdInterceptor.companyId > 0
    }

    /**
     * Stored on the shared interceptor, so a later call replaces the earlier callback.
     */
    fun onAccessTokenRefreshed(callback: (newAccessToken: String, newRefreshToken: String?) -> Unit) {
        authorizationInterceptor.tokenRefreshCallback = callback
    }

    fun onFailedToRefreshAccessToken(callback: (exception: Exception) -> Unit) {
        authorizationInterceptor.tokenRefreshFailedCallback = callback
    }

    fun setDemoSandbox(sandbox: String) {
        val rootApiUrl = "https://$sandbox.rosterco-demo.example"

        // legacy
        legacyApiV1.setCustomApiUrl(rootApiUrl)

        // new
        initializeRetrofitServices("$rootApiUrl/api/")
        initializeGraphQlClient("$rootApiUrl/gql/")
        initializeFileClient("$rootApiUrl/files/")
    }

    /**
     * baseUrl must end in "/" because Retrofit rejects base URLs without it; ".../api/" becomes
     * ".../api/v1/" and ".../api/v2/", each with its own Gson setup.
     */
    private fun initializeRetrofitServices(baseUrl: String) {
        val apiV1retrofit = Retrofit.Builder()
            .baseUrl("${baseUrl}v1/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(ZaldaRixGson.apiV1))
            .build()

        apiV1 = apiV1retrofit.create(ZaldaRixService::class.java)

        val apiV2retrofit = Retrofit.Builder()
            .baseUrl("${baseUrl}v2/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(ZaldaRixGson.apiV2))
            .build()

        apiV2 = apiV2retrofit.create(ZaldaRixApi2::class.java)
    }

    private fun initializeGraphQlClient(baseUrl: String) {
        // DATETIME scalars from GraphQL responses are parsed by the offset date-time adapter
        // instead of being left as raw values.
        graphQl = ApolloClient.builder()
            .okHttpClient(okHttpClient)
            .serverUrl(baseUrl)
            .addCustomTypeAdapter(
                CustomType.DATETIME,
                GqlOffsetDateTimeTypeAdapter()
            )
            .build()
    }

    private fun initializeFileClient(baseUrl: String) {
        // Unlike the API services, no version segment is added; the file root is used as given.
        fileApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(ZaldaRixGson.fileApi))
            .build()
            .create(FileApi::class.java)
    }

    companion object {
        private const val API_PROD_URL = "https://api.rosterco.example/"
        private const val API_DEMO_URL = "https://api.rosterco-demo.example/"
        private const val GRAPH_QL_PROD_URL = "https://app.rosterco.example/gql/"
        private const val GRAPH_QL_DEMO_URL = "https://app.rosterco-demo.example/gql/"
        private const val FILE_SERVER_PROD_URL = "https://files.rosterco.example/"
        private const val FILE_SERVER_DEMO_URL = "https://files.rosterco-demo.example/"
    }
}
