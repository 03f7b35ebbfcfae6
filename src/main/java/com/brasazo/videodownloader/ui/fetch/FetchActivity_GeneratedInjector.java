/*
 * Declares one method that receives a FetchActivity for dependency injection.
 */
package com.brasazo.videodownloader.ui.fetch;

public interface FetchActivity_GeneratedInjector {
  void injectFetchActivity(FetchActivity fetchActivity);
}
