/*
 * Fills a HomeFragment's shortsAdapter field with a HomeShortsAdapter drawn from a Provider.
 * create wraps the provider, and injectMembers takes one value from it on every call and hands it
 * to the static injectShortsAdapter, which callers can also use with an adapter they already hold.
 */
package com.brasazo.videodownloader.ui.home;

import com.brasazo.videodownloader.ui.fetch.HomeShortsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeShortsAdapter> shortsAdapterProvider;

  public HomeFragment_MembersInjector(Provider<HomeShortsAdapter> shortsAdapterProvider) {
    this.shortsAdapterProvider = shortsAdapterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeShortsAdapter> shortsAdapterProvider) {
    return new HomeFragment_MembersInjector(shortsAdapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectShortsAdapter(instance, shortsAdapterProvider.get());
  }

  public static void injectShortsAdapter(HomeFragment instance, HomeShortsAdapter shortsAdapter) {
    // A plain field assignment: the field must be reachable from this package, and a null adapter
    // is stored without a check.
    instance.shortsAdapter = shortsAdapter;
  }
}
