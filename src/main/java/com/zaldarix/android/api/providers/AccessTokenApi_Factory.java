/*
 * Dagger factory for AccessTokenApi: get() asks the stored provider for a ZaldaRixOAuthClient on
 * every call and hands it to newInstance, which calls the constructor directly.
 */
package com.zaldarix.android.api.providers;

import com.zaldarix.android.api.ZaldaRixOAuthClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessTokenApi_Factory implements Factory<AccessTokenApi> {
  private final Provider<ZaldaRixOAuthClient> oAuthClientProvider;

  public AccessTokenApi_Factory(Provider<ZaldaRixOAuthClient> oAuthClientProvider) {
    this.oAuthClientProvider = oAuthClientProvider;
  }

  @Override
  public AccessTokenApi get() {
    // Because the provider is asked on every call, each get() builds a new AccessTokenApi.
    return newInstance(oAuthClientProvider.get());
  }

  public static AccessTokenApi_Factory create(
      Provider<ZaldaRixOAuthClient> oAuthClientProvider) {
    return new AccessTokenApi_Factory(oAuthClientProvider);
  }

  public static AccessTokenApi newInstance(ZaldaRixOAuthClient oAuthClient) {
    return new AccessTokenApi(oAuthClient);
  }
}
