/*
 * Supplies AcceptLanguageInterceptor to Dagger without dependencies. create() always returns the
 * same factory from a holder class initialized on first access, and get() delegates to
 * newInstance, so every call builds a fresh interceptor.
 */
package com.zaldarix.android.api.okhttp.interceptors;

import dagger.internal.Factory;

public final class AcceptLanguageInterceptor_Factory implements Factory<AcceptLanguageInterceptor> {
  @Override
  public AcceptLanguageInterceptor get() {
    return newInstance();
  }

  public static AcceptLanguageInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptLanguageInterceptor newInstance() {
    return new AcceptLanguageInterceptor();
  }

  private static final class InstanceHolder {
    private static final AcceptLanguageInterceptor_Factory INSTANCE = new AcceptLanguageInterceptor_Factory();
  }
}
