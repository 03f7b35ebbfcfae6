/*
 * Creates Tiktok objects that need a RemoteRepository taken from a Provider. create builds a new
 * factory around the provider; each get fetches a repository from it and passes it to newInstance,
 * which calls the Tiktok constructor and can also be used directly with a repository already in
 * hand.
 */
package com.brasazo.videodownloader.ui.fetch.tiktok;

import com.brasazo.videodownloader.ui.fetch.RemoteRepository;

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
public final class Tiktok_Factory implements Factory<Tiktok> {
  private final Provider<RemoteRepository> repositoryProvider;

  public Tiktok_Factory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Tiktok get() {
    return newInstance(repositoryProvider.get());
  }

  public static Tiktok_Factory create(Provider<RemoteRepository> repositoryProvider) {
    return new Tiktok_Factory(repositoryProvider);
  }

  public static Tiktok newInstance(RemoteRepository repository) {
    return new Tiktok(repository);
  }
}
