/*
 * Declares one method that receives a MainActivity for dependency injection.
 */
package com.brasazo.videodownloader.ui.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
