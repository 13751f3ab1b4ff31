/*
 * Dagger factory for PasswordResetApi: get() asks the stored provider for a ZaldaRixService on
 * every call and hands it to newInstance, which calls the constructor directly.
 */
package com.zaldarix.android.api.providers;

import com.zaldarix.android.api.ZaldaRixService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetApi_Factory implements Factory<PasswordResetApi> {
  private final Provider<ZaldaRixService> serviceProvider;

  public PasswordResetApi_Factory(Provider<ZaldaRixService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PasswordResetApi get() {
    // Because the provider is asked on every call, each get() builds a new PasswordResetApi.
    return newInstance(serviceProvider.get());
  }

  public static PasswordResetApi_Factory create(Provider<ZaldaRixService> serviceProvider) {
    return new PasswordResetApi_Factory(serviceProvider);
  }

  public static PasswordResetApi newInstance(ZaldaRixService service) {
    return new PasswordResetApi(service);
  }
}
