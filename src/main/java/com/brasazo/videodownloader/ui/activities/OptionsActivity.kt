/*
 * Onboarding screen where the user must tick at least one of eleven interest checkboxes before
 * continuing. A native ad is loaded into adContainer as soon as the screen is created. The checked
 * boxes are only tested, not stored. Passing the check writes false to the is_second preference
 * and opens MainActivity.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.NativeAds
import com.brasazo.videodownloader.databinding.UserInfoBinding

class OptionsActivity : LocalizationActivity() {

    private val binding: UserInfoBinding by lazy {
        UserInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        NativeAds.nativeNoMediaLoadAndInflate(
            this,
            AdConstants.ONBOARDING_NATIVE_ID,
            binding.adContainer
        )

        binding.nextButton.setOnClickListener {
            // True only when all eleven boxes are unchecked; a single checked box is enough to
            // move on.
            if (
                !binding.checkBoxTechnology.isChecked &&
                !binding.checkBoxCooking.isChecked &&
                !binding.checkBoxTravel.isChecked &&
                !binding.checkBoxGaming.isChecked &&
                !binding.checkBoxEducation.isChecked &&
                !binding.checkBoxDIY.isChecked &&
                !binding.checkBoxMusic.isChecked &&
                !binding.checkBoxComedy.isChecked &&
                !binding.checkBoxSports.isChecked &&
                !binding.checkBoxDocumentaries.isChecked &&
                !binding.checkBoxAnimation.isChecked
            ) {
                Toast.makeText(this, "Please select at least one option", Toast.LENGTH_SHORT).show()
            } else {
                VideoApp.sPrefs?.putBoolean("is_second",false)
                // This activity is not finished, so pressing back from MainActivity returns here.
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }
}
