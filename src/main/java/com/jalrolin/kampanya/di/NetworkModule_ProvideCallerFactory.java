package com.jalrolin.kampanya.di;

import com.jalrolin.kampanya.network.SafeCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No dependency but the module. Every get() calls provideCaller again, and
 * checkNotNullFromProvides rejects a null result.
 */
public final class NetworkModule_ProvideCallerFactory implements Factory<SafeCaller> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SafeCaller get() {
    return provideCaller(module);
  }

  public static NetworkModule_ProvideCallerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCallerFactory(module);
  }

  public static SafeCaller provideCaller(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCaller());
  }
}
