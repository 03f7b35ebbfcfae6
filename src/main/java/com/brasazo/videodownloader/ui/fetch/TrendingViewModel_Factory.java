/*
 * Creates TrendingViewModel objects from a RemoteRepository supplied by a Provider. create wraps
 * the provider in a new factory; get resolves the provider when it is called rather than when the
 * factory is built, and passes the result to newInstance, so every get call yields a new view
 * model.
 */
package com.brasazo.videodownloader.ui.fetch;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TrendingViewModel_Factory implements Factory<TrendingViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public TrendingViewModel_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public TrendingViewModel get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static TrendingViewModel_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new TrendingViewModel_Factory(remoteRepositoryProvider);
  }

  public static TrendingViewModel newInstance(RemoteRepository remoteRepository) {
    return new TrendingViewModel(remoteRepository);
  }
}
