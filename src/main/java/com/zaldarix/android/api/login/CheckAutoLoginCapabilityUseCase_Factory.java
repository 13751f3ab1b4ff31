/*
 * A Dagger factory that builds a CheckAutoLoginCapabilityUseCase from a provider of
 * AuthenticationStore. get asks the provider for a store on every call and passes it to
 * newInstance, so every call constructs a new use case. create wraps a provider into a factory,
 * and newInstance builds a use case straight from a store without any provider.
 */
package com.zaldarix.android.api.login;

import com.zaldarix.android.api.utils.AuthenticationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckAutoLoginCapabilityUseCase_Factory implements Factory<CheckAutoLoginCapabilityUseCase> {
  private final Provider<AuthenticationStore> authenticationStoreProvider;

  public CheckAutoLoginCapabilityUseCase_Factory(
      Provider<AuthenticationStore> authenticationStoreProvider) {
    this.authenticationStoreProvider = authenticationStoreProvider;
  }

  @Override
  public CheckAutoLoginCapabilityUseCase get() {
    return newInstance(authenticationStoreProvider.get());
  }

  public static CheckAutoLoginCapabilityUseCase_Factory create(
      Provider<AuthenticationStore> authenticationStoreProvider) {
    return new CheckAutoLoginCapabilityUseCase_Factory(authenticationStoreProvider);
  }

  public static CheckAutoLoginCapabilityUseCase newInstance(
      AuthenticationStore authenticationStore) {
    return new CheckAutoLoginCapabilityUseCase(authenticationStore);
  }
}
