/*
 * Declares one method that receives a ShortsFragment for dependency injection.
 */
package com.brasazo.videodownloader.ui.activities;

public interface ShortsFragment_GeneratedInjector {
  void injectShortsFragment(ShortsFragment shortsFragment);
}
