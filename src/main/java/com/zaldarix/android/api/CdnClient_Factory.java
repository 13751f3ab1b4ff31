/*
 * Supplies CdnClient objects for Dagger: one shared factory, created lazily by its nested holder
 * class, builds a new CdnClient on every get() through newInstance().
 */
package com.zaldarix.android.api;

import dagger.internal.Factory;

public final class CdnClient_Factory implements Factory<CdnClient> {
  @Override
  public CdnClient get() {
    return newInstance();
  }

  public static CdnClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CdnClient newInstance() {
    return new CdnClient();
  }

  /**
   * The JVM loads this holder only when create() first reads it, so the single factory is built
   * once on demand.
   */
  private static final class InstanceHolder {
    private static final CdnClient_Factory INSTANCE = new CdnClient_Factory();
  }
}
