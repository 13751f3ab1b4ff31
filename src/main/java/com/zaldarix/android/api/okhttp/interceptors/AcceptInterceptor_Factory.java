/*
 * Dagger factory for AcceptInterceptor with no dependencies. create() hands back one shared
 * factory, held in a nested class that is built on first use, while get() makes a new interceptor
 * on each call.
 */
package com.zaldarix.android.api.okhttp.interceptors;

import dagger.internal.Factory;

public final class AcceptInterceptor_Factory implements Factory<AcceptInterceptor> {
  @Override
  public AcceptInterceptor get() {
    return newInstance();
  }

  public static AcceptInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AcceptInterceptor newInstance() {
    return new AcceptInterceptor();
  }

  private static final class InstanceHolder {
    private static final AcceptInterceptor_Factory INSTANCE = new AcceptInterceptor_Factory();
  }
}
