/*
 * Builds a ZaldaRixApiClient as the app does: an authorization interceptor over an OAuth-backed
 * token provider, plus a company-id interceptor. It then drives login and punching against the
 * test server. The login tests go through LoginApi's callback and poll until it fires. The punch
 * test calls the legacy SevenPunch.save and uses each answer at once. It then reads the recorded
 * punch back from the server to check that the ids, the break and the tips line up.
 */
package com.zaldarix.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.zaldarix.android.api.login.LoginApi;
import com.zaldarix.android.api.models.Session;
import com.zaldarix.android.api.models.SevenPunch;
import com.zaldarix.android.api.models.SevenPunchResponse;
import com.zaldarix.android.api.models.SevenPunchResponse.State;
import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor;
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor;
import com.zaldarix.android.api.providers.AccessTokenApi;
import com.zaldarix.android.sevenpunches.AppTest;
import com.zaldarix.stub.StandInServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's Retrofit and legacy clients, wired as SevenApplication wires them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerClientsTest extends AppTest {
    /**
     * Rebuilt before each test, so the credentials and the company id set by one test do not reach
     * another.
     */
    private ZaldaRixApiClient client;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // ThreeTen needs its time-zone data loaded before any LocalDate or LocalDateTime is read
        // from a response.
        AndroidThreeTen.init(context);
        // The access-token provider wraps the OAuth client, the authorization interceptor wraps
        // the provider, and the company-id interceptor is added beside it.
        client = new ZaldaRixApiClient(context,
                new AuthorizationInterceptor(new AccessTokenApi(new ZaldaRixOAuthClient(context))), new CompanyIdInterceptor());
        client.setEnvironment(false);
    }

    @Test
    public void loginWithTheRightPasswordGivesTheUsersSessions() {
        Object result = login("owner@bistro.test", "Owner1!").get();
        // On failure the message shows what came back, such as an error string in place of a list.
        assertTrue(String.valueOf(result), result instanceof List);
        @SuppressWarnings("unchecked") List<Session> sessions = (List<Session>) result;
        // This account belongs to two companies, so it gets one session for each, in the server's
        // order.
        assertEquals(2, sessions.size());
        assertEquals("Bistro Verde", sessions.get(0).getCompany().getName());
        assertEquals("Cafe Nord", sessions.get(1).getCompany().getName());
    }

    @Test
    public void loginWithAWrongPasswordGivesTheServersMessage() {
        AtomicReference<Object> result = login("owner@bistro.test", "wrong");
        // The error callback's string is the server's own message.
        assertEquals("The email or password you entered is incorrect.", result.get());
    }

    @Test
    public void anEmployeePunchesInTakesABreakComesBackAndPunchesOutWithTips() {
        // Punch calls need basic credentials and a company id; here they are sent for company 1.
        client.authorize(new Authorization.Basic("manager@bistro.test", "Manager1!"));
        client.setCompanyId(1);
        // The first punch for employee 1111 at this group starts the shift.
        SevenPunch punch = newPunch();
        assertEquals(State.PUNCHED_IN, save(punch).state);

        // A second plain punch during a shift gets an INTERMEDIATE answer asking for a break or a
        // punch out, with two custom break choices.
        SevenPunchResponse asked = save(punch = newPunch());
        assertEquals(State.INTERMEDIATE, asked.state);
        assertTrue(asked.mustBreakOrPunchOut);
        assertEquals(2, asked.customBreaks.size());
        // The same punch sent again with isBreak set answers the question and starts a break.
        punch.isBreak = true;
        SevenPunchResponse breakStarted = save(punch);
        assertEquals(State.BREAK_STARTED, breakStarted.state);

        // A plain punch while on break ends the break.
        assertEquals(State.BREAK_ENDED, save(newPunch()).state);

        // Punching out first asks for tips; the same punch sent again with tips set completes it.
        punch = newPunch();
        punch.isPunchOut = true;
        SevenPunchResponse tipsAsked = save(punch);
        assertEquals(State.INTERMEDIATE, tipsAsked.state);
        assertTrue(tipsAsked.mustDeclareTips);
        punch.tips = 12.5;
        SevenPunchResponse out = save(punch);
        assertEquals(State.PUNCHED_OUT, out.state);

        // The first recorded punch must carry the returned punch and break ids, an ended break,
        // and tips of exactly 12.5 (delta 0).
        StandInServer.Punch recorded = getServer().getPunches().get(0);
        assertEquals(out.punchId, String.valueOf(recorded.getId()));
        assertEquals(breakStarted.breakId, String.valueOf(recorded.getBreaks().get(0).getId()));
        assertNotNull(recorded.getBreaks().get(0).getEnd());
        assertEquals(12.5, recorded.getTips(), 0.0);
    }

    /**
     * Every punch uses the same employee id and group hash, so each step acts on one employee's
     * shift.
     */
    private static SevenPunch newPunch() {
        SevenPunch punch = new SevenPunch();
        punch.employeeId = "1111";
        punch.groupSha = "a1b2c3main";
        return punch;
    }

    private static SevenPunchResponse save(SevenPunch punch) {
        // Returns the parsed answer directly, so each step can check it before the next punch is
        // sent.
        return SevenPunch.save(punch).getLoadedObject();
    }

    /** Logs in through LoginApi; the reference ends up holding the sessions or the error message. */
    private AtomicReference<Object> login(String email, String password) {
        client.authorize(new Authorization.Basic(email, password));
        AtomicReference<Object> result = new AtomicReference<>();
        // LoginApi answers through a callback, and the AtomicReference carries either the sessions
        // or the error out of it.
        new LoginApi(context, client).login(false, new LoginApi.Callback() {
            @Override
            public void onLoginSuccess(List<Session> sessions) {
                result.set(sessions);
            }

            @Override
            public void onLoginError(String error) {
                result.set(error);
            }
        });
        // Polls until either callback has set a value, with 10 as the limit given to waitUntil.
        waitUntil(10, () -> result.get() != null);
        return result;
    }
}
