/*
 * ViewModel holding an observable link string; setting newLink's value notifies active observers.
 */
package com.brasazo.videodownloader.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DataViewModel : ViewModel() {
    var newLink: MutableLiveData<String> = MutableLiveData()

}
