package com.jalrolin.kampanya.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Interceptor built from SharedPreferences. In the component the preferences are the shared
 * singleton, but the interceptor itself is rebuilt each time an OkHttpClient is built.
 */
public final class NetworkModule_ProvideCustomInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NetworkModule_ProvideCustomInterceptorFactory(NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Interceptor get() {
    return provideCustomInterceptor(module, sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideCustomInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideCustomInterceptorFactory(module, sharedPreferencesProvider);
  }

  /**
   * A null interceptor from the module throws NullPointerException here rather than failing later
   * when the client is assembled.
   */
  public static Interceptor provideCustomInterceptor(NetworkModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomInterceptor(sharedPreferences));
  }
}
