/*
 * Mutable pairing of an ExoPlayer with an Int position; equality is by reference.
 */
package com.brasazo.videodownloader.models

import com.google.android.exoplayer2.ExoPlayer

class ExoplayerIem (var exoplayer: ExoPlayer, var position: Int){

}
