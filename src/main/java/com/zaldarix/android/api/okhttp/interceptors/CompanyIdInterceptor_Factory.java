/*
 * Provides CompanyIdInterceptor through Dagger with no inputs. One factory object, made lazily by
 * the holder class, serves every create() call, and each get() produces a separate interceptor.
 */
package com.zaldarix.android.api.okhttp.interceptors;

import dagger.internal.Factory;

public final class CompanyIdInterceptor_Factory implements Factory<CompanyIdInterceptor> {
  @Override
  public CompanyIdInterceptor get() {
    return newInstance();
  }

  public static CompanyIdInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyIdInterceptor newInstance() {
    return new CompanyIdInterceptor();
  }

  private static final class InstanceHolder {
    private static final CompanyIdInterceptor_Factory INSTANCE = new CompanyIdInterceptor_Factory();
  }
}
