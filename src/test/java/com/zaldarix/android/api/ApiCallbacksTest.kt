/*
 * Robolectric tests that error answers reach the handlers the API callbacks and providers are
 * given. The first test feeds hand-built error responses straight into two callbacks. The second
 * sends a real token request to a changed API root and waits for the failure callback. The third
 * validates an API response that carries no success flag and no message.
 */
package com.zaldarix.android.api

import com.zaldarix.android.api.NetworkRequestValidationUseCase.NetworkValidationResponse
import com.zaldarix.android.api.callbacks.ApiCallback2
import com.zaldarix.android.api.callbacks.ApiVoidCallback2
import com.zaldarix.android.api.models.Contact
import com.zaldarix.android.api.providers.AccessTokenApi
import com.zaldarix.android.api.responses.CollectionResponse
import com.zaldarix.android.sevenpunches.AppTest
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Error answers reach the handlers that the api callbacks and providers are given. */
@RunWith(RobolectricTestRunner::class)
class ApiCallbacksTest : AppTest() {

    /**
     * Each call is recorded as one string in arrival order, so a single assertEquals checks the
     * handler method, code, message and order.
     */
    private class RecordingErrorHandler : ApiCallback2.ErrorHandler {
        val calls = mutableListOf<String>()
        override fun onClientError(code: Int, message: String) { calls += "client $code $message" }
        override fun onServerError(code: Int, message: String) { calls += "server $code $message" }
        override fun onUnknownResponse(code: Int, message: String) { calls += "unknown $code $message" }
        override fun onFailure(t: Throwable) { calls += "failure $t" }
    }

    @Test
    fun anErrorBodyWithoutAJsonDetailGoesToTheErrorHandler() {
        val errors = RecordingErrorHandler()
        val api = app.zaldaRixApiClient.apiV2
        // The 502 reply has an HTML body with no JSON detail, and it is expected at onServerError
        // with the generic message.
        ApiCallback2<CollectionResponse<Contact>>(errorHandler = errors).onResponse(api.getContacts(listOf(1)),
            Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>")))
        // This 422 reply has a JSON errors body, yet the expected message is still the generic
        // one.
        ApiVoidCallback2(errorHandler = errors).onResponse(api.sendAnnouncementReminders(1),
            Response.error(422, ResponseBody.create(MediaType.parse("application/json"), """{"errors": {"message": ["is empty"]}}""")))
        assertEquals(listOf("server 502 An unknown error occurred", "client 422 An unknown error occurred"), errors.calls)
    }

    @Test
    fun aTokenExchangeErrorWithoutAnErrorKeyGoesToTheCallback() {
        val root = System.getProperty("zaldarix.api.root")
        // The root is changed only while the client is built. The finally block restores it even
        // if the constructor throws, so later tests use the usual root.
        System.setProperty("zaldarix.api.root", "$root/elsewhere")
        val oAuthClient = try { ZaldaRixOAuthClient(app) } finally { System.setProperty("zaldarix.api.root", root) }
        var failure: Throwable? = null
        AccessTokenApi(oAuthClient).getAccessToken("token", object : AccessTokenApi.AccessTokenCallback {
            override fun onAccessTokenReceived(accessToken: String, refreshToken: String) {}
            override fun onFailedToReceiveAccessToken(throwable: Throwable) { failure = throwable }
            override fun onAccountLinkingRequired() {}
        })
        // The request completes on another thread, so the assertion waits until the failure
        // callback has set failure.
        waitUntil { failure != null }
        assertEquals("No route for POST /elsewhere/oauth/token", failure!!.message)
    }

    @Test
    fun anApiFailureWithoutAMessageIsAnUnknownError() {
        // With isApiSuccessful and both messages null, validation must yield UnknownError rather
        // than success or a message-based error.
        val response = SevenApiResponse<Any>(isAlive = true, code = 200, isNetworkSuccessful = true,
            isApiSuccessful = null, data = null, message = null, errorMessage = null)
        assertEquals(NetworkValidationResponse.UnknownError, NetworkRequestValidationUseCase<Any>().validateResponse(response))
    }
}
