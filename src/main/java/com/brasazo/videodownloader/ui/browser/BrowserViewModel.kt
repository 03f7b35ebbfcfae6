package com.brasazo.videodownloader.ui.browser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the browser screen's current link; it starts empty (no value).
 */
class BrowserViewModel : ViewModel() {
    val link = MutableLiveData<String>()
}
