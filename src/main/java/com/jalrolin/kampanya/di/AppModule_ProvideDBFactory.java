package com.jalrolin.kampanya.di;

import android.content.Context;

import com.jalrolin.kampanya.db.AktualDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for AktualDB that asks the module again on every get(); any single-instance caching has
 * to come from whatever wraps this provider.
 */
public final class AppModule_ProvideDBFactory implements Factory<AktualDB> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDBFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AktualDB get() {
    return provideDB(module, contextProvider.get());
  }

  public static AppModule_ProvideDBFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDBFactory(module, contextProvider);
  }

  /**
   * If AppModule.provideDB returns null, this throws NullPointerException instead of passing null
   * on to injected fields.
   */
  public static AktualDB provideDB(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDB(context));
  }
}
