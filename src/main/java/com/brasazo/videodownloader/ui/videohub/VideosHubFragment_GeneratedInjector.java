/*
 * Declares one method that receives a VideosHubFragment for dependency injection.
 */
package com.brasazo.videodownloader.ui.videohub;

public interface VideosHubFragment_GeneratedInjector {
  void injectVideosHubFragment(VideosHubFragment videosHubFragment);
}
