/*
 * Creates RemoteRepositoryImpl objects from a DownloaderApi supplied by a Provider. create wraps
 * the provider in a new factory, and each get asks the provider for an api and passes it to
 * newInstance, so whether instances share one api depends on that provider.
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
public final class RemoteRepositoryImpl_Factory implements Factory<RemoteRepositoryImpl> {
  private final Provider<DownloaderApi> apiProvider;

  public RemoteRepositoryImpl_Factory(Provider<DownloaderApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteRepositoryImpl get() {
    return newInstance(apiProvider.get());
  }

  public static RemoteRepositoryImpl_Factory create(Provider<DownloaderApi> apiProvider) {
    return new RemoteRepositoryImpl_Factory(apiProvider);
  }

  public static RemoteRepositoryImpl newInstance(DownloaderApi api) {
    return new RemoteRepositoryImpl(api);
  }
}
