/*
 * Activity that only inflates the activity_saver_permission layout when created; it holds no state
 * and handles no input or results.
 */
package com.brasazo.videodownloader.whatsapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brasazo.videodownloader.R

class SaverPermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saver_permission)
    }
}
