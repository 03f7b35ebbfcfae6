/*
 * Fills a FetchActivity's tikTokDownloader field with a Tiktok taken from a Provider.
 * injectMembers asks the provider for a value on every call and hands it to the static
 * injectTikTokDownloader, which can also be used directly with a ready Tiktok.
 */
package com.brasazo.videodownloader.ui.fetch;

import com.brasazo.videodownloader.ui.fetch.tiktok.Tiktok;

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
public final class FetchActivity_MembersInjector implements MembersInjector<FetchActivity> {
  private final Provider<Tiktok> tikTokDownloaderProvider;

  public FetchActivity_MembersInjector(Provider<Tiktok> tikTokDownloaderProvider) {
    this.tikTokDownloaderProvider = tikTokDownloaderProvider;
  }

  public static MembersInjector<FetchActivity> create(Provider<Tiktok> tikTokDownloaderProvider) {
    return new FetchActivity_MembersInjector(tikTokDownloaderProvider);
  }

  @Override
  public void injectMembers(FetchActivity instance) {
    injectTikTokDownloader(instance, tikTokDownloaderProvider.get());
  }

  public static void injectTikTokDownloader(FetchActivity instance, Tiktok tikTokDownloader) {
    // The field is written directly, so it must be visible from this package; a null argument is
    // stored as given.
    instance.tikTokDownloader = tikTokDownloader;
  }
}
