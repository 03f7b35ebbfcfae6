/*
 * Builds HomeShortsAdapter objects that take no dependencies; create hands out one shared factory,
 * while get and newInstance make a new adapter on every call.
 */
package com.brasazo.videodownloader.ui.fetch;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class HomeShortsAdapter_Factory implements Factory<HomeShortsAdapter> {
  @Override
  public HomeShortsAdapter get() {
    return newInstance();
  }

  public static HomeShortsAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeShortsAdapter newInstance() {
    return new HomeShortsAdapter();
  }

  // Class loading builds the shared factory lazily, once, on the first create call.
  private static final class InstanceHolder {
    private static final HomeShortsAdapter_Factory INSTANCE = new HomeShortsAdapter_Factory();
  }
}
