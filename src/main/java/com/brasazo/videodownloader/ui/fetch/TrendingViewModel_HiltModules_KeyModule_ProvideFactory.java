/*
 * Supplies the TrendingViewModel key string from KeyModule.provide as a Factory of String. create
 * returns one shared instance held lazily in InstanceHolder, while get and the static provide call
 * the module method each time and pass its result through Preconditions.checkNotNullFromProvides,
 * which throws if that method returns null.
 */
package com.brasazo.videodownloader.ui.fetch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TrendingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrendingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrendingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
