package com.zaldarix.android.api;

import android.app.Application;
import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor;
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor;
import com.zaldarix.android.api.providers.AccessTokenApi;
import com.zaldarix.stub.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchServerTest {
    @Test
    public void scratch() throws Exception {
        StandInServer server = new StandInServer().start(0);
        System.setProperty("zaldarix.api.root", server.getRoot());
        Application context = RuntimeEnvironment.getApplication();
        com.jakewharton.threetenabp.AndroidThreeTen.init(context);
        ZaldaRixApiClient client = new ZaldaRixApiClient(context,
                new AuthorizationInterceptor(new AccessTokenApi(new ZaldaRixOAuthClient(context))), new CompanyIdInterceptor());
        client.authorize(new Authorization.Basic("owner@bistro.test", "Owner1!"));
        try {
            System.out.println("SCRATCH " + client.getApiV1().login(false).execute().body().getData());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        server.stop();
    }
}
