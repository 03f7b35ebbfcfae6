/*
 * Plays one Dailymotion video in a WebView inside this fragment. The title and embed URL are read
 * from the companion fields once, when the view is created. The fragment passes its own pause and
 * resume on to the WebView. It destroys the WebView when its view goes away, and the back button
 * pops the navigation back stack.
 */
package com.brasazo.videodownloader.ui.videohub

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brasazo.videodownloader.R

/**
 * Plays one Dailymotion video through its embed page. The video is chosen by the companion
 * fields, which the list screens set before navigating here.
 */
class DailyMotionPlayer : Fragment() {

    /**
     * Set only between onViewCreated and onDestroyView, so the lifecycle callbacks reach it with
     * safe calls and do nothing when there is no view.
     */
    private var webView: WebView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_daily_motion_player, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once here, so changing vidTitle while this screen is open does not change the shown
        // title.
        view.findViewById<TextView>(R.id.videoTitle).text = vidTitle
        view.findViewById<View>(R.id.backPress).setOnClickListener {
            findNavController().popBackStack()
        }
        // JavaScript and DOM storage are turned on for the embed page's own player script.
        webView = view.findViewById<WebView>(R.id.wvVideo).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Without this, WebView would wait for a tap and the autoplay=1 parameter in the URL
            // below would not start playback.
            settings.mediaPlaybackRequiresUserGesture = false
            // A plain WebViewClient keeps links the page opens inside this WebView instead of
            // handing them to another app.
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            loadUrl("https://www.dailymotion.com/embed/video/$videoId?autoplay=1")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the page's extra processing, such as JavaScript timers, while the fragment is not
        // in front.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    // The page is destroyed with the view so playback stops on leaving.
    override fun onDestroyView() {
        webView?.destroy()
        // Cleared so that onPause and onResume after this point do not touch a destroyed WebView.
        webView = null
        super.onDestroyView()
    }

    /**
     * These fields are process-wide and are not part of the fragment's arguments or saved state.
     * The last values set stay for the next open, and a process started afresh sees only the
     * initial values.
     */
    companion object {
        var videoId: String = ""
        var vidTitle: String = ""
    }
}
