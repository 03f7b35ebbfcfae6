/*
 * Shows an exit-confirmation bottom sheet that holds an optional native ad and two buttons,
 * building a new sheet and view on every call. The ad loads straight into a container inside the
 * sheet's own inflated view, so it lives and goes away with that sheet. Cancel only dismisses;
 * Exit dismisses and then calls exitListener.
 */
package com.brasazo.videodownloader.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.ads.AdConstants
import com.brasazo.videodownloader.ads.AppConstants
import com.brasazo.videodownloader.ads.InterstitialHelper
import com.brasazo.videodownloader.ads.NativeAds

class BottomSheetWithAd(private val context: Activity, var exitListener: () -> Unit) {


    fun showExitConfirmationWithAd() {
        // The view is inflated with no parent because BottomSheetDialog supplies its own container
        // through setContentView below.
        val bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet, null)
        val btnCancel: Button = bottomSheetView.findViewById(R.id.btn_cancel)
        val btnExit: Button = bottomSheetView.findViewById(R.id.btn_exit)
        val adContainer: FrameLayout = bottomSheetView.findViewById(R.id.adContainer)
        // The ad loads only when the flag is exactly "on" and a network is available; any other
        // value, or no network, sets the container to GONE so it takes no space.
        if (AppConstants.exitNativeAd == "on" && InterstitialHelper.isNetworkAvailable(context)) {
            val adId = AdConstants.EXIT_NATIVE_ID
            NativeAds.nativeWithMediaExitLoadAndInflate(
                context,
                adId,
                adContainer,
            )
        } else {
            adContainer.visibility = View.GONE
        }
        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(bottomSheetView)

        btnCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        btnExit.setOnClickListener {
            // Dismissal comes first, so the sheet is already closed when exitListener runs.
            bottomSheetDialog.dismiss()
            exitListener()
        }
        bottomSheetDialog.show()
    }
}
