/*
 * Drives the settings screen by wiring each row of the settings layout to an action: opening the
 * language screen, switching between light and dark mode, viewing the privacy policy, rating or
 * sharing the app through the Play Store, and leaving through an exit sheet. The night bits of the
 * current configuration set the theme toggle's drawable and decide which mode a tap switches to.
 * The back arrow and the system back gesture both pop the navigation back stack.
 */
package com.brasazo.videodownloader.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brasazo.videodownloader.Constants
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.databinding.FragmentSettingsBinding
import com.brasazo.videodownloader.ui.BottomSheetWithAd

class SettingsFragment : Fragment() {

    /**
     * Built once in onCreate, so every call to onCreateView returns the same root view for the
     * life of this fragment instance.
     */
    private lateinit var binding: FragmentSettingsBinding

    //back-press
    private var backPressedCallback: OnBackPressedCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = FragmentSettingsBinding.inflate(this.layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.configureBackPress()

        // The mask keeps only the night bits of uiMode; for example, 0x21 and 0x30 gives 0x20,
        // which is UI_MODE_NIGHT_YES. A null context yields null, which matches no branch.
        when (this.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                this.binding.switchThemeSelection.setBackgroundResource(R.drawable.ic_baseline_toggle_on_24)
            }

            Configuration.UI_MODE_NIGHT_NO -> {

                this.binding.switchThemeSelection.setBackgroundResource(R.drawable.ic_baseline_toggle_off_24)
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
        }

        this.binding.settingsBack.setOnClickListener {
            this.findNavController().popBackStack()
        }

        this.binding.parentSettingsLanguage.setOnClickListener {
            this.startActivity(
                Intent(
                    requireContext(),
                    LanguageActivity::class.java
                )
            )
        }

        // Taps on the switch are forwarded to the theme row, so both run the same toggle logic.
        this.binding.switchThemeSelection.setOnClickListener {
            this.binding.parentSettingsTheme.performClick()
        }

        this.binding.parentSettingsTheme.setOnClickListener {

            // The mode is read again on each tap, so the branch follows the configuration in force
            // now rather than the one seen in onViewCreated.
            when (this.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {

                Configuration.UI_MODE_NIGHT_YES -> {
                    this.binding.switchThemeSelection.setBackgroundResource(
                        R.drawable.ic_baseline_toggle_on_24
                    )
                    // When the app is dark, this stores IS_DARK as false and forces light mode; if
                    // sPrefs is null the save is skipped but the mode change still applies.
                    VideoApp.sPrefs?.putBoolean("IS_DARK", false)
                    AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_NO
                    )
                }

                //dark
                Configuration.UI_MODE_NIGHT_NO -> {

                    this.binding.switchThemeSelection.setBackgroundResource(
                        R.drawable.ic_baseline_toggle_off_24
                    )

                    // When the app is light, dark is recorded as the stored choice before night
                    // mode is forced.
                    VideoApp.sPrefs?.putBoolean("IS_DARK", true)

                    AppCompatDelegate.setDefaultNightMode(
                        AppCompatDelegate.MODE_NIGHT_YES
                    )
                }

                Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
            }
        }

        this.binding.privayPolicy.setOnClickListener {
            val privacyPolicyUrl: String = Constants.PRIVACY_POLICY
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(privacyPolicyUrl)
            this.startActivity(intent)
        }


        this.binding.layoutFeedback.setOnClickListener {
        }



        this.binding.parentRateUs.setOnClickListener {
            val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the back stack after the user leaves it,
            // and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            try {
                this.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + requireContext().packageName)
                    )
                )
            }
        }

        this.binding.btnShareApp.setOnClickListener {
            // createChooser makes the system show its app picker each time, rather than a saved
            // default.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Check out this amazing app: https://play.google.com/store/apps/details?id=${requireContext().packageName}"
            )
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        this.binding.btnExit.setOnClickListener {
            showExitConfirmation()
        }

    }

    /**
     * This runs on every view creation, so each new view gets a fresh callback bound to its own
     * lifecycle.
     */
    private fun configureBackPress() {
        this.backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        }
        this.activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            this.backPressedCallback!!
        )

    }

    /**
     * Nothing happens while the fragment is detached, because activity is then null. Otherwise the
     * exit sheet gets a callback that calls finishAffinity, which closes this activity and the
     * ones below it in the task that share its affinity.
     */
    private fun showExitConfirmation() {
        activity?.let {
            BottomSheetWithAd(it) {
                it.finishAffinity()
            }.showExitConfirmationWithAd()
        }
    }


}
