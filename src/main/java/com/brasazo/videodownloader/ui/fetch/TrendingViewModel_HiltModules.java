/*
 * Registers TrendingViewModel with Dagger under its fully qualified class name as a string key.
 * BindsModule puts the view model into a map of ViewModel under that key, and KeyModule adds the
 * identical string to a set, pairing the set entry with the map entry.
 */
package com.brasazo.videodownloader.ui.fetch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrendingViewModel_HiltModules {
  private TrendingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brasazo.videodownloader.ui.fetch.TrendingViewModel")
    public abstract ViewModel binds(TrendingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brasazo.videodownloader.ui.fetch.TrendingViewModel";
    }
  }
}
