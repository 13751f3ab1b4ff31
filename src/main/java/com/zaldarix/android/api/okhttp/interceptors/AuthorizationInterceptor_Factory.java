/*
 * Dagger factory binding AuthorizationInterceptor to an AccessTokenApi. It keeps the provider
 * rather than its value, so each get() fetches an AccessTokenApi and wraps it in a new interceptor
 * through newInstance. Unlike the no-dependency factories, create() returns a new factory per
 * call, and newInstance can be used directly when an AccessTokenApi is already at hand.
 */
package com.zaldarix.android.api.okhttp.interceptors;

import com.zaldarix.android.api.providers.AccessTokenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationInterceptor_Factory implements Factory<AuthorizationInterceptor> {
  private final Provider<AccessTokenApi> accessTokenApiProvider;

  public AuthorizationInterceptor_Factory(Provider<AccessTokenApi> accessTokenApiProvider) {
    this.accessTokenApiProvider = accessTokenApiProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return newInstance(accessTokenApiProvider.get());
  }

  public static AuthorizationInterceptor_Factory create(
      Provider<AccessTokenApi> accessTokenApiProvider) {
    return new AuthorizationInterceptor_Factory(accessTokenApiProvider);
  }

  public static AuthorizationInterceptor newInstance(AccessTokenApi accessTokenApi) {
    return new AuthorizationInterceptor(accessTokenApi);
  }
}
