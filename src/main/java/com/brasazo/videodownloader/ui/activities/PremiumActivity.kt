/*
 * Paywall screen where the user toggles between a monthly and an annual plan or closes out. The
 * listeners keep the two radio buttons exclusive: whichever becomes checked unchecks the other,
 * records the choice in isMonthly and moves the blue border to its plan card. Tapping a card only
 * checks its radio button, which runs that same listener. Closing by button or back opens
 * MainActivity only when Constants.isFromSplash is set, then clears the flag.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.databinding.ActivityPremiumBinding

class PremiumActivity : AppCompatActivity() {

    private val binding: ActivityPremiumBinding by lazy {
        ActivityPremiumBinding.inflate(layoutInflater)
    }

    /**
     * True for monthly and false for annual. It starts as monthly and is changed only by the radio
     * listeners.
     */
    var isMonthly = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS together with a transparent status bar lets the layout extend
        // under the system bars.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window?.statusBarColor = Color.TRANSPARENT

        setContentView(binding.root)

        // Set click listeners
        binding.closebtn.setOnClickListener {
            if (Constants.isFromSplash){
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                // Cleared after use, so a later visit from elsewhere just finishes instead of
                // opening MainActivity again.
                Constants.isFromSplash = false
            } else {
                finish()
            }
        }

        binding.subscribeBtn.setOnClickListener {

        }

        // Radio group listeners
        binding.radioMonthly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isMonthly = true
                // Unchecking radioYearly fires its listener with isChecked false, which the if
                // skips, so the two listeners do not call each other endlessly.
                binding.radioMonthly.isChecked = true
                binding.radioYearly.isChecked = false
                binding.monthlysub.background = resources.getDrawable(R.drawable.bordered_blue)
                binding.annualsub.background = resources.getDrawable(R.drawable.border)
            }
        }

        binding.radioYearly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isMonthly = false
                binding.radioMonthly.isChecked = false
                binding.radioYearly.isChecked = true
                binding.monthlysub.background = resources.getDrawable(R.drawable.border)
                binding.annualsub.background = resources.getDrawable(R.drawable.bordered_blue)
            }
        }

        binding.annualsub.setOnClickListener {
            binding.radioYearly.isChecked = true
        }

        binding.monthlysub.setOnClickListener {
            binding.radioMonthly.isChecked = true
        }
    }

    /**
     * Mirrors closebtn so that system back follows the same route, which depends on isFromSplash.
     */
    override fun onBackPressed() {
        if (Constants.isFromSplash) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            Constants.isFromSplash = false
        } else {
            finish()
        }
    }

}
