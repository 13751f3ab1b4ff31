/*
 * Dagger factory that builds AppInfoInterceptor from a Context. Each get() asks the stored
 * provider for a context and passes it to newInstance, so every interceptor receives whatever
 * context the provider returns at that moment. create() makes a new factory on each call.
 */
package com.zaldarix.android.api.okhttp.interceptors;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInfoInterceptor_Factory implements Factory<AppInfoInterceptor> {
  private final Provider<Context> contextProvider;

  public AppInfoInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoInterceptor get() {
    return newInstance(contextProvider.get());
  }

  public static AppInfoInterceptor_Factory create(Provider<Context> contextProvider) {
    return new AppInfoInterceptor_Factory(contextProvider);
  }

  public static AppInfoInterceptor newInstance(Context context) {
    return new AppInfoInterceptor(context);
  }
}
