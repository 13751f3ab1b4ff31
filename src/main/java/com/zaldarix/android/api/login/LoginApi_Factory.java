/*
 * A Dagger factory that builds a LoginApi from providers of an Android Context and a
 * ZaldaRixApiClient. get fetches one value from each provider on every call, context first and
 * then client, and hands them to newInstance, which constructs a new LoginApi. create wraps the
 * two providers into a factory.
 */
package com.zaldarix.android.api.login;

import android.content.Context;

import com.zaldarix.android.api.ZaldaRixApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginApi_Factory implements Factory<LoginApi> {
  private final Provider<Context> contextProvider;

  private final Provider<ZaldaRixApiClient> apiClientProvider;

  public LoginApi_Factory(Provider<Context> contextProvider,
      Provider<ZaldaRixApiClient> apiClientProvider) {
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public LoginApi get() {
    return newInstance(contextProvider.get(), apiClientProvider.get());
  }

  public static LoginApi_Factory create(Provider<Context> contextProvider,
      Provider<ZaldaRixApiClient> apiClientProvider) {
    return new LoginApi_Factory(contextProvider, apiClientProvider);
  }

  public static LoginApi newInstance(Context context, ZaldaRixApiClient apiClient) {
    return new LoginApi(context, apiClient);
  }
}
