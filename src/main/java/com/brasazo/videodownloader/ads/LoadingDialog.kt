/*
 * Keeps one shared, non-cancelable loading dialog: a show call builds it from a layout only when
 * the field is empty, then shows it if the activity is alive, and a hide call dismisses it and
 * clears the field. Both show variants use the same field, so a dialog built by one is reused by
 * the other until a hide clears it.
 */
package com.brasazo.videodownloader.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.brasazo.videodownloader.R

object LoadingDialog {

    var dialog: Dialog? = null

    fun showLoadingDialog(activity: Activity) {
        try {
            // A finishing activity gets no dialog, so none bound to it is stored for the next
            // show call.
            if (dialog == null && !activity.isFinishing && !activity.isDestroyed) {
                dialog = activity.run {
                    Dialog(this).apply {
                        setContentView(R.layout.dialog_loading)
                    }
                }
                // Back presses and outside taps cannot close it; only a hide call does.
                dialog?.setCancelable(false)
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            if (!activity.isFinishing && !activity.isDestroyed) {
                // An existing dialog is shown again as is, even if it was built for an earlier
                // activity.
                dialog?.show()
            }
        } catch (ex: Exception) {
            // Failures while building or showing are printed, not passed to the caller.
            ex.printStackTrace()
        }
    }

    fun hideLoadingDialog(activity: Activity) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.dismiss()
            }
            // The field is cleared even when dismiss was skipped or failed, so the next show
            // builds a fresh dialog for the current activity.
            dialog = null
        } catch (ignored: IllegalArgumentException) {
            dialog = null
        }
    }


    fun showAppOpenLoadingDialog(activity: Activity) {
        try {
            if (dialog == null && !activity.isFinishing && !activity.isDestroyed) {
                dialog = activity.run {
                    Dialog(this).apply {
                        setContentView(R.layout.app_open_loading_dialog)
                    }
                }
                dialog?.setCancelable(false)
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // The window is stretched to fill the screen on every call, including when an existing
            // dialog is reused.
            dialog?.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.show()
            }

        } catch (ex: Exception) {
                    ex.printStackTrace()
        }
    }

    fun hideAppOpenLoadingDialog(activity: Activity) {
        try {
            if (!activity.isFinishing && !activity.isDestroyed) {
                dialog?.dismiss()
            }
            dialog = null
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
            dialog = null
        }
    }


    /**
     * Separate from dialog, so the show and hide calls above never touch it.
     */
    var linkFetchingDialog: Dialog? = null
}
