package com.jalrolin.kampanya.di;

import android.content.SharedPreferences;

import com.jalrolin.kampanya.network.Api;
import com.jalrolin.kampanya.network.IService;
import com.jalrolin.kampanya.network.SafeCaller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for Api that asks each of its three providers afresh on every get(). Whether the results
 * are shared depends on how those providers were wrapped.
 */
public final class NetworkModule_ProvideAPIFactory implements Factory<Api> {
  private final NetworkModule module;

  private final Provider<IService> serviceProvider;

  private final Provider<SafeCaller> safeCallerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideAPIFactory(NetworkModule module, Provider<IService> serviceProvider,
      Provider<SafeCaller> safeCallerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.safeCallerProvider = safeCallerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Api get() {
    return provideAPI(module, serviceProvider.get(), safeCallerProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideAPIFactory create(NetworkModule module,
      Provider<IService> serviceProvider, Provider<SafeCaller> safeCallerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideAPIFactory(module, serviceProvider, safeCallerProvider, sharedPreferencesProvider);
  }

  /**
   * Static form that the component calls directly with ready-made arguments, bypassing the
   * providers. A null result from NetworkModule.provideAPI throws NullPointerException here.
   */
  public static Api provideAPI(NetworkModule instance, IService service, SafeCaller safeCaller,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAPI(service, safeCaller, sharedPreferences));
  }
}
