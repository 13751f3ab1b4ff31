/*
 * Builds ZaldaRixOAuthClient objects for Dagger; a Context provider is the only dependency, and
 * both get() and the static newInstance() end in the same constructor call.
 */
package com.zaldarix.android.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ZaldaRixOAuthClient from the current Context provided.
 */
public final class ZaldaRixOAuthClient_Factory implements Factory<ZaldaRixOAuthClient> {
  private final Provider<Context> contextProvider;

  public ZaldaRixOAuthClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZaldaRixOAuthClient get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call makes a new factory around the given provider; nothing is shared between factories.
   */
  public static ZaldaRixOAuthClient_Factory create(Provider<Context> contextProvider) {
    return new ZaldaRixOAuthClient_Factory(contextProvider);
  }

  public static ZaldaRixOAuthClient newInstance(Context context) {
    return new ZaldaRixOAuthClient(context);
  }
}
