/*
 * Builds ZaldaRixApiClient objects for Dagger from a Context, an authorization interceptor and a
 * company id interceptor, each read from a Provider that the factory keeps from construction.
 */
package com.zaldarix.android.api;

import android.content.Context;

import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor;
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls fresh values from all three providers and builds a new ZaldaRixApiClient. No
 * instance is cached here.
 */
public final class ZaldaRixApiClient_Factory implements Factory<ZaldaRixApiClient> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<CompanyIdInterceptor> companyIdInterceptorProvider;

  public ZaldaRixApiClient_Factory(Provider<Context> contextProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<CompanyIdInterceptor> companyIdInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.companyIdInterceptorProvider = companyIdInterceptorProvider;
  }

  @Override
  public ZaldaRixApiClient get() {
    // Whether two clients share an interceptor depends on that provider's own scoping, not on this
    // factory.
    return newInstance(contextProvider.get(), authorizationInterceptorProvider.get(), companyIdInterceptorProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory, unlike the single shared instance
   * CdnClient_Factory hands out.
   */
  public static ZaldaRixApiClient_Factory create(Provider<Context> contextProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<CompanyIdInterceptor> companyIdInterceptorProvider) {
    return new ZaldaRixApiClient_Factory(contextProvider, authorizationInterceptorProvider, companyIdInterceptorProvider);
  }

  /**
   * Skips the providers entirely, so callers can pass dependencies they have already built.
   */
  public static ZaldaRixApiClient newInstance(Context context,
      AuthorizationInterceptor authorizationInterceptor, CompanyIdInterceptor companyIdInterceptor) {
    return new ZaldaRixApiClient(context, authorizationInterceptor, companyIdInterceptor);
  }
}
