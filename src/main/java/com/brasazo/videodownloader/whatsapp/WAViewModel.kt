/*
 * Collects WhatsApp and WhatsApp Business status files and publishes them as lists of name and
 * location through two LiveData fields, one per source. Each method starts its own IO coroutine,
 * builds a fresh list, drops entries ending in nomedia and hands the list over with postValue, so
 * observers receive it on the main thread. The File overloads read fixed folders under external
 * storage. The DocumentFile overloads list a folder the caller supplies. Results arrive later; the
 * returned Job lets callers wait for or cancel the scan.
 */
package com.brasazo.videodownloader.whatsapp

import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WAViewModel : ViewModel() {
    /**
     * Filled by both getStatus overloads; each post replaces the whole list rather than appending
     * to it.
     */
    val statusList = MutableLiveData<List<WAStatuses>>()
    /**
     * Filled only by the two business methods, so the two sources never mix.
     */
    val waStatusList = MutableLiveData<List<WAStatuses>>()

    fun getStatus(): Job? {
        return CoroutineScope(Dispatchers.IO).launch {
            val path =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "/WhatsApp/Media/.Statuses/"
            val directory = File(path)
            val wStatuses = ArrayList<WAStatuses>()
            // listFiles() returns null when the folder is missing or unreadable; then nothing is
            // posted.
            directory.listFiles()?.let {
                // An empty folder posts an empty list, as the DocumentFile overloads do.
                if (it.isNotEmpty()) {
                    for (file in it) {
                        if (!file.name.endsWith(".nomedia")) {
                            // Entries keep the absolute file path, so consumers can open them as
                            // plain files.
                            wStatuses.add(WAStatuses(file.name, file.absolutePath))
                        }
                    }
                }
                statusList.postValue(wStatuses)
            }
        }
    }

    fun getWABusinessStatus(): Job? {
        return CoroutineScope(Dispatchers.IO).launch {
            val path =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "/WhatsApp Business/Media/.Statuses/"
            val directory = File(path)
            val wStatuses = ArrayList<WAStatuses>()
            // A missing or unreadable folder (null listing) posts nothing.
            directory.listFiles()?.let {
                if (it.isNotEmpty()) {
                    for (file in it) {
                        // Without the dot, any name ending in nomedia is dropped, e.g. both
                        // ".nomedia" and "xnomedia".
                        if (!file.name.endsWith("nomedia")) {
                            wStatuses.add(WAStatuses(file.name, file.absolutePath))
                        }
                    }
                }
                waStatusList.postValue(wStatuses)
            }
        }
    }

    fun getStatus(documentFile: DocumentFile): Job? {
        return CoroutineScope(Dispatchers.IO).launch {
            val files = documentFile.listFiles()
            val wStatuses = ArrayList<WAStatuses>()
            for (file in files) {
                // A child with no name makes !! throw, ending the coroutine before anything is
                // posted.
                if (!file.name!!.endsWith(".nomedia")) {
                    // Stores the content URI as text, since document entries carry no file path.
                    wStatuses.add(WAStatuses(file.name!!, file.uri.toString()))
                }
            }
            this@WAViewModel.statusList.postValue(wStatuses)
        }
    }

    fun getWaBusinessStatus(documentFile: DocumentFile): Job? {
        return CoroutineScope(Dispatchers.IO).launch {
            val files = documentFile.listFiles()
            val wStatuses = ArrayList<WAStatuses>()
            for (file in files) {
                if (!file.name!!.endsWith("nomedia")) {
                    wStatuses.add(WAStatuses(file.name!!, file.uri.toString()))
                }
            }
            this@WAViewModel.waStatusList.postValue(wStatuses)
        }
    }
}
