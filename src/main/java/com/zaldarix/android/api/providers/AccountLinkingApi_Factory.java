/*
 * Dagger factory for AccountLinkingApi: get() asks the stored provider for a ZaldaRixApi2 on every
 * call and hands it to newInstance, which calls the constructor directly.
 */
package com.zaldarix.android.api.providers;

import com.zaldarix.android.api.ZaldaRixApi2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountLinkingApi_Factory implements Factory<AccountLinkingApi> {
  private final Provider<ZaldaRixApi2> serviceProvider;

  public AccountLinkingApi_Factory(Provider<ZaldaRixApi2> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AccountLinkingApi get() {
    // Because the provider is asked on every call, each get() builds a new AccountLinkingApi.
    return newInstance(serviceProvider.get());
  }

  public static AccountLinkingApi_Factory create(Provider<ZaldaRixApi2> serviceProvider) {
    return new AccountLinkingApi_Factory(serviceProvider);
  }

  public static AccountLinkingApi newInstance(ZaldaRixApi2 service) {
    return new AccountLinkingApi(service);
  }
}
