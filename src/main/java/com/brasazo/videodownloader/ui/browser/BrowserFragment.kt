/*
 * Runs an in-app browser in a WebView that opens the URL from the navigation arguments or a link
 * pasted through the shared DataViewModel, and offers downloads of media found on the visited
 * pages. setUpWebView sets up the WebView settings, the two JavaScript bridges, MyClient and the
 * progress bar. Only when that setup succeeds does it set isWebViewInitialized, which every
 * lifecycle and load call checks first. After the first page finishes, MyClient reacts to each
 * loaded resource. It chooses by substrings of the shared webUrl whether to inject a script or to
 * test the resource URL as a video. Injected download images call scriptData through the "newJava"
 * bridge, and scriptData builds QualityItem lists for DownloadPopup on the main thread.
 */
package com.brasazo.videodownloader.ui.browser

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.brasazo.videodownloader.R
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.databinding.FragmentBrowserBinding
import com.brasazo.videodownloader.intrface.AppWebInterface
import com.brasazo.videodownloader.isWebViewAvailable
import com.brasazo.videodownloader.models.DataViewModel
import com.brasazo.videodownloader.models.QualityItem
import com.brasazo.videodownloader.ui.DownloadPopup
import com.brasazo.videodownloader.ui.fetch.FetchActivity
import com.brasazo.videodownloader.util.ImageViewer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("SetJavaScriptEnabled", "unused")
class BrowserFragment : Fragment() {

    /**
     * Set in onCreateView. The binding getter below throws if it is read while this is still null,
     * for example after a failed inflate.
     */
    private var _binding: FragmentBrowserBinding? = null
    val binding: FragmentBrowserBinding get() = _binding!!
    private val viewmodel: DataViewModel by activityViewModels()
    private var notificationManager: NotificationManager? = null
    /**
     * Becomes true only as the last step of a setUpWebView call that did not throw. Until then,
     * onResume, onPause, onSaveInstanceState, typed URLs and initializeWebView leave the WebView
     * alone.
     */
    private var isWebViewInitialized = false

    companion object {
        /**
         * Held in the companion, so all instances share it. It holds the requested or typed URL,
         * not the page the WebView is showing now, so links followed inside a page do not change
         * which host branch MyClient picks.
         */
        lateinit var webUrl: String
    }

    /**
     * Set by onLoadResource when a matching video resource is seen. The download button reads it
     * when clicked, so it holds the last match.
     */
    private var videoUrl: String = ""

    /**
     * Becomes true after the first onPageFinished. Nothing in this class sets it back, so from
     * then on onLoadResource injects on every resource of every later page.
     */
    var isOnpageFinished = false

    /**
     * Writes the WebView back/forward history into the bundle so that initializeComponents can
     * restore it rather than loading webUrl again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isWebViewInitialized) {
            try {
                binding.webview.saveState(outState)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isWebViewInitialized) {
            try {
                binding.webview.onResume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * webUrl is assigned in initializeComponents before the WebView can be marked initialized, so
     * the guarded branch reads a value that is already set.
     */
    override fun onPause() {
        super.onPause()
        if (isWebViewInitialized) {
            try {
                // When webUrl contains "imdb", the page is reloaded in place by assigning
                // document.location, and WebView.onPause is not called for that host.
                if (webUrl.contains("imdb")) {
                    binding.webview.loadUrl("javascript:document.location=document.location")
                } else {
                    binding.webview.onPause()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On any failure this returns null, and the fragment then has no view.
        return try {
            _binding = FragmentBrowserBinding.inflate(inflater, container, false)
            initializeComponents(savedInstanceState)
            binding.root
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Every listener here, and every call that touches the WebView, runs in the order shown.
     * webUrl must be set before setUpWebView and initializeWebView, because initializeWebView
     * returns early unless setUpWebView finished.
     */
    private fun initializeComponents(savedInstanceState: Bundle?) {
        try {
            notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            val viewModel = ViewModelProvider(this)[BrowserViewModel::class.java]
            viewModel.link.observe(viewLifecycleOwner) { _ -> }
            
            viewmodel.newLink.observe(viewLifecycleOwner) { pastedData ->
                if (pastedData != null && pastedData != VideoApp.sPrefs?.getString("last_visited", "")) {
                    // The link is stored before checkURlAndLaunch runs, so it counts as visited
                    // even if launching fails.
                    VideoApp.sPrefs?.putString("last_visited", pastedData)
                    checkURlAndLaunch(pastedData)
                }
            }

            webUrl = args.url
            downloadButton = ImageViewer.drawableToBase64(
                ContextCompat.getDrawable(requireContext(), R.drawable.downloading_new)
            ).toString()

            // Restoring history needs both a bundle and an initialized WebView. Otherwise the
            // WebView is set up fresh, or an error is shown when the device has no WebView.
            if (savedInstanceState != null && isWebViewInitialized) {
                binding.webview.restoreState(savedInstanceState)
            } else {
                if (isWebViewAvailable(requireContext())) {
                    setUpWebView()
                    initializeWebView(webUrl)
                } else {
                    showWebViewError()
                }
            }

            setupEditorAction()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the progress bar and shows a long toast. It is used both when no WebView is available
     * and when setUpWebView throws.
     */
    private fun showWebViewError() {
        try {
            binding.webProgress.visibility = View.GONE

            Toast.makeText(
                requireContext(),
                "WebView is not available on this device",
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the user presses Go, the text in the bar is loaded exactly as typed, with no scheme
     * added. Text containing "youtube" is not loaded.
     */
    private fun setupEditorAction() {
        binding.browserBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val url = binding.browserBar.text.toString()
                if (!url.contains("youtube") && isWebViewInitialized) {
                    webUrl = url
                    binding.webview.loadUrl(webUrl)
                }
            }
            // Returns true for every action id, so the IME event is always consumed, even when
            // nothing was loaded.
            true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initializeWebView(url: String) {
        // The setUpWebView call just before this sets isWebViewInitialized, so an earlier setup
        // failure leaves the page unloaded and the buttons without listeners.
        if (!isWebViewInitialized) return

        try {
            binding.webProgress.visibility = View.VISIBLE
            binding.webview.loadUrl(url)
            binding.browserBar.setText(url)
            binding.homeButton.setImageResource(R.drawable.home)

            binding.homeButton.setOnClickListener {
                try {
                    // findNavController throws when the fragment is not inside a navigation host.
                    // In that case the whole activity is finished instead.
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    activity?.finish()
                }
            }

            binding.reload.setOnClickListener {
                try {
                    // The button shows the reload icon when no page is loading
                    if (binding.reload.drawable?.constantState == resources.getDrawable(R.drawable.reload).constantState) {
                        binding.webview.reload()
                    } else {
                        binding.webview.stopLoading()
                    }
                } catch (e: Exception) {
                    Log.e("WebView", "Failed to reload/stop WebView", e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpWebView() {
        try {
            // Force dark follows the system night mode only where the WebView supports the
            // FORCE_DARK feature. Any other uiMode value leaves the WebView default as it is.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                when (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) {
                    android.content.res.Configuration.UI_MODE_NIGHT_NO, android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED ->
                        WebSettingsCompat.setForceDark(
                            binding.webview.settings,
                            WebSettingsCompat.FORCE_DARK_OFF
                        )

                    android.content.res.Configuration.UI_MODE_NIGHT_YES ->
                        WebSettingsCompat.setForceDark(
                            binding.webview.settings,
                            WebSettingsCompat.FORCE_DARK_ON
                        )
                }
            }

            // The bar uses a 0–100 range and starts at 20 so that it shows activity before
            // onProgressChanged reports the real percentage.
            binding.webProgress.max = 100
            binding.webProgress.progress = 20

            // JavaScript and DOM storage are on because the injected scripts and the stored
            // per-host strings run as javascript loads. Media still needs a user gesture before it
            // plays.
            binding.webview.settings.apply {
                javaScriptEnabled = true
                allowContentAccess = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(true)
                mediaPlaybackRequiresUserGesture = true
                javaScriptCanOpenWindowsAutomatically = true
                // Sites receive a fixed iPhone Safari user agent instead of the WebView default.
                userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 14_0 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.0 Mobile/15E148 Safari/604.1"
            }

            // Both bridges are added before any page loads. "newJava" exposes this fragment's
            // annotated methods to every page that the WebView opens.
            binding.webview.addJavascriptInterface(this, "newJava")
            binding.webview.addJavascriptInterface(
                AppWebInterface(binding, requireContext()),
                "AndroidInterface"
            )

            // Built as an inner class, so MyClient reads and writes this fragment's webUrl,
            // isOnpageFinished and videoUrl directly.
            binding.webview.webViewClient = MyClient(requireContext(), binding)

            // CookieManager setup
            try {
                // Enables cookie storage and starts syncing. A failure here is logged and does not
                // stop the rest of the setup.
                CookieSyncManager.createInstance(requireContext())
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                CookieSyncManager.getInstance().startSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Handles only key-down events. Back moves through the WebView history and consumes
            // the key. With no history it pops the navigation stack, or finishes the activity, and
            // then returns false so the event continues on.
            binding.webview.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val webView = v as WebView
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return@setOnKeyListener true
                        } else {
                            try {
                                findNavController().popBackStack()
                            } catch (e: Exception) {
                                activity?.finish()
                            }
                        }
                    }
                }
                false
            }

            binding.webview.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }

                // newProgress runs from 0 to 100, which matches the bar's max set above.
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    try {
                        binding.webProgress.progress = newProgress
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Offers one "mp4" entry built from videoUrl, which still holds an empty string if
            // onLoadResource has found no video yet.
            binding.downloadButton.setOnClickListener {
                val list = arrayListOf<QualityItem>(
                    QualityItem(
                        "",
                        "mp4",
                        videoUrl,
                        0L,
                        "Hd",
                        videoUrl,
                        false
                    )
                )
                showDialog("hd_movies", list)
            }
            
            // This is the last step, so any exception above leaves the flag false and goes to the
            // error toast.
            isWebViewInitialized = true
        } catch (e: Exception) {
            e.printStackTrace()
            showWebViewError()
        }
    }

    @Suppress("unused")
    inner class MyClient(private val context: Context, val binding: FragmentBrowserBinding) :
        WebViewClient() {

        /**
         * The reload button shows the close icon while a page loads, and its click handler then
         * calls stopLoading. onPageFinished sets the icon back.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            try {
                binding.reload.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                Log.e("PAGE", "onPageStarted:${url}")

                binding.webProgress.visibility = View.VISIBLE
                binding.browserBar.clearFocus()
                binding.browserBar.setText(url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onReceivedLoginRequest(
            view: WebView?,
            realm: String?,
            account: String?,
            args: String?
        ) {
            super.onReceivedLoginRequest(view, realm, account, args)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        /**
         * The bar is hidden once the new page first draws, possibly before onPageFinished.
         * INVISIBLE keeps its layout space.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            try {
                binding.webProgress.visibility = View.INVISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPageFinished(webView: WebView, url: String) {
            try {
                binding.browserBar.setText(url)
                // Restoring this drawable is what the reload click handler checks to choose reload
                // over stopLoading.
                binding.reload.setImageResource(R.drawable.reload)
                Log.e("PAGE_FINISHED", "onPageFinished:${webView.url}")

                // Runs only for the first finished page. The first matching branch wins. Because
                // "pinterest" contains "pin", the "pin" check alone would already cover it.
                if (!this@BrowserFragment.isOnpageFinished) {
                    when {
                        (webUrl.contains("facebook") or webUrl.contains("instagram")) -> {
                        }

                        (webUrl.contains("pinterest") or webUrl.contains("pin")) -> {
                            binding.downloadButton.visibility = View.VISIBLE
                        }

                        (webUrl.contains("vimeo")) -> {
                            binding.downloadButton.visibility = View.VISIBLE
                        }

                        (webUrl.contains("dailymotion")) -> {}

                        (webUrl.contains("watch-movies")) -> {}

                    }
                    // Setting this flag turns on script injection in onLoadResource from now on.
                    this@BrowserFragment.isOnpageFinished = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

            // Does nothing until the first page has finished. After that it runs once for every
            // resource the page loads, so the scripts are injected again and again. The scripts
            // skip parents that already have their download image.
            if (this@BrowserFragment.isOnpageFinished && view != null && url != null) {
                try {
                    // Branches are tested in order against webUrl, not against the resource URL.
                    // For example, a webUrl containing both "facebook" and "instagram" gets only
                    // the first script.
                    when {
                        webUrl.contains("facebook") -> {
                            view.loadUrl(getFacebookScript())
                        }

                        webUrl.contains("instagram") -> {
                            view.loadUrl(getInstagramScript())
                        }

                        webUrl.contains("pinterest") -> {
                            // The string stored under this key is passed to loadUrl as it is. If
                            // there are no preferences, nothing is loaded.
                            VideoApp.sPrefs?.getString("pin_code", "")?.let { view.loadUrl(it) }
                        }

                        webUrl.contains("imdb") -> {
                            VideoApp.sPrefs?.getString("im_db_cod", "")?.let { view.loadUrl(it) }
                        }

                        webUrl.contains("tumblr") -> {}
                        webUrl.contains("vimeo") -> {
                            VideoApp.sPrefs?.getString("vim_cd", "")?.let { view.loadUrl(it) }
                        }

                        webUrl.contains("dailymotion") -> {
                            VideoApp.sPrefs?.getString("dm_cod", "")?.let { view.loadUrl(it) }
                        }

                        webUrl.contains("watch-movies") -> {
                            if (this@BrowserFragment.isVideoUrl(url) && !url.endsWith("png")) {
                                Log.d("Video", "Found video URL: $url")
                                videoUrl = url
                                binding.downloadButton.visibility = View.VISIBLE
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Matches an extension anywhere in the string, ignoring case, so a query or path segment such
     * as "/file.mp4/page" also counts.
     */
    fun isVideoUrl(url: String): Boolean {
        return listOf(".mp4", ".mkv", ".webm", ".avi", ".mov")
            .any { url.contains(it, ignoreCase = true) }
    }

    // Configure onclick for facebook videos
    private fun getFacebookScript(): String {
        // Replaces window.onclick, so the scan runs on every click on the page. Each element with
        // class "img" whose parent has no #download-button gets a 60px image. If the parent has
        // data-video-url, that URL and data-video-id are passed to scriptData on click. Otherwise
        // the image src is passed, unless it ends in ".png" or has one of the excluded class
        // names. Errors are swallowed.
        return "javascript:" +
                "window.onclick=function(){" +
                "newJava.logs(\"onclick\");" +
                "var ij=document.getElementsByClassName(\"img\");" +
                "newJava.logs(\"started\");" +
                "if(ij.length > 0){" +
                "try {" +
                "for(var f=0;f<ij.length;f++){" +
                "var dbutton=ij[f].parentNode.querySelector(\"#download-button\") != null;" +
                "if(!dbutton){" +
                "if(ij[f].parentNode.attributes.getNamedItem(\"data-video-url\") !=null){" +
                "var data = ij[f].parentNode.attributes.getNamedItem(\"data-video-url\").value;" +
                "var json = ij[f].parentNode.attributes.getNamedItem(\"data-video-id\").value;" +
                "var isReel = ij[f].parentNode.attributes.getNamedItem(\"data-is-reels\").value;" +
                "var DOM_img = document.createElement(\"img\");" +
                "DOM_img.height=60;" +
                "DOM_img.id=\"download-button\";" +
                "DOM_img.width=60;" +
                "DOM_img.name=data.toString();" +
                "DOM_img.longDesc=json.toString();" +
                "DOM_img.zIndex=1000;" +
                "DOM_img.style.position=\"absolute\";" +
                "DOM_img.style.marginLeft=\"20px\";" +
                "if(!isReel){ DOM_img.style.marginTop=\"40px\";}else{DOM_img.style.marginTop=\"150px\";}" +
                "DOM_img.src =\"$scriptButton\";" +
                "DOM_img.addEventListener(\"click\",function(){event.stopPropagation();var title=document.title;newJava.scriptData(this.name.toString(),this.name.toString(),\"Facebook\",title,this.longDesc.toString())});" +
                "ij[f].parentNode.appendChild(DOM_img);" +
                "}else{" +
                "var imageUrl = ij[f].src;" +
                "if(imageUrl !=null){" +
                "if(!imageUrl.endsWith(\".png\") && ij[f].className != \"img contain ds\" && ij[f].className != \"img cover rounded gray-border\" && ij[f].className != \"img contain rounded gray-border\"){" +
                "var DOM_img = document.createElement(\"img\");" +
                "DOM_img.height=60;" +
                "DOM_img.id=\"download-button\";" +
                "DOM_img.width=60;" +
                "DOM_img.name=imageUrl.toString();" +
                "DOM_img.longDesc=imageUrl.toString();" +
                "DOM_img.zIndex=1000;" +
                "if(isReel){ DOM_img.style.marginTop=\"20px\";}else{DOM_img.style.marginTop=\"100px\";}" +
                "DOM_img.style.position=\"absolute\";" +
                "DOM_img.style.marginLeft=\"20px\";" +
                "DOM_img.style.pointerEvents = \"initial\";" +
                "DOM_img.src =\"$scriptButton\";" +
                "DOM_img.addEventListener(\"click\",function(){event.stopPropagation();var title=document.title;newJava.scriptData(this.name.toString(),this.longDesc.toString(),\"Facebook\",title,\"\")});" +
                "ij[f].parentNode.appendChild(DOM_img);" +
                "}" +
                "}" +
                "}" +
                "}" +
                "}" +
                "} catch (error) {" +
                "" +
                "}" +
                "" +
                "}" +
                "};"

    }

    private val btnIdentifier = "BUTTON"

    /**
     * Inline image data URI used as the src of every injected download image, so the buttons need
     * no network request.
     */
    private var scriptButton: String =
        "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAEYAAABGCAYAAABxLuKEAAAACXBIWXMAAAsTAAALEwEAmpwYAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAisSURBVHgB5VxNjBxXEa56/TPZzY7ZeHHMboiwFFhLFhe0CImA8F6DLAgSCzK+IA5rDnAKh5xA5By4cMG2xDEbZCSiGImrgyAIxCoXFOQlkWI5GSdx1pl4dmc8092vUtXj2cy89+Z/io4/Z/d6HfJ5ehnBUoFSCb2inYMiaRlGhXlw4JjwMgFYVkGhDnbpgpaCpsfJV6ce4ib0fpmIqOmIMzQq1mOsPAsoKAXhwNzNQn4zkCLFMGPSNNMJSz+a6+9AO6lUHmWbfHsiO9vcsjNsTCPzAAt5GJxKkRHRVKvYg82tKvwF9kRcrNPGGnyYt9s0hiRt/mZ0pXmRsM3GtnctDPsnK+1T7LssEN5d3xb1mzmfT/7Xu8dY1zPHaNsinmHEr3lcv0B1BAAAAAElFTkSuQmCC"

    private val btnStyle =
        "       let button = document.createElement(\"button\");       " +
                "button.innerHTML = svg;       " +
                "button.classList.add('dnBtn');       " +
                "button.style.width = \"42px\";       " +
                "button.style.height = \"42px\";       " +
                "button.style.borderRadius = \"100px\";       " +
                "button.style.border = \"none\";       " +
                "button.style.zIndex= \"15\";       " +
                "button.style.color = \"white\";       " +
                "button.style.textAlign = \"center\";       " +
                "button.style.position = \"relative\";       " +
                "button.style.float = \"right\";       " +
                "button.style.textDecoration = \"none\";       " +
                "button.style.fontSize = \"16px\";       " +
                "button.style.margin = \"10px\";       " +
                "button.style.padding = \"5px\";"

    private var downloadButton: String? = null
    val args: BrowserFragmentArgs by navArgs()

    // Configure javascript for instagram
    private fun getInstagramScript(): String {
        // Runs at once each time it is injected, without waiting for a click. Each element
        // matching the class list that has no #download-button-video gets an image. Clicking that
        // image passes the src of the first child of the element's grandparent to scriptData as
        // pathVideo, with platform "instagram".
        return "javascript:" +
                "try {" +
                "var doc = document.getElementsByClassName(\"x5yr21d x10l6tqk x13vifvy xh8yej3\");" +
                "for (var f = 0; f < doc.length; f++) {" +
                "var DButton = doc[f].querySelector(\"#download-button-video\") != null;" +
                "if (!DButton) {" +
                "var Download_Img = document.createElement(\"img\");" +
                "var baseuri = doc[f].parentNode.parentNode.childNodes[0].baseURI.toString;" +
                "var videourl = doc[f].parentNode.parentNode.childNodes[0].src;" +
                "Download_Img.style.height=\"60px\";" +
                "Download_Img.style.width=\"60px\";" +
                "Download_Img.id=\"download-button-video\";" +
                "Download_Img.name=baseuri;" +
                "Download_Img.longDesc=videourl;" +
                "Download_Img.style.position=\"absolute\";" +
                "Download_Img.style.marginLeft=\"10px\";" +
                "Download_Img.style.marginBottom=\"50px\";" +
                "Download_Img.style.marginTop=\"50px\";" +
                "Download_Img.style.marginRight=\"10px\";" +
                "Download_Img.style.zIndex=10;" +
                "Download_Img.zIndex=10;" +
                "Download_Img.src =\"$scriptButton\";" +
                "Download_Img.addEventListener(\"click\",function(){" +
                "var title=document.title;" +
                "newJava.scriptData(this.name.toString(),this.longDesc.toString(),\"instagram\",title,\"\");" +
                "});" +
                "doc[f].appendChild(Download_Img)" +
                "}" +
                "}" +
                "} catch (error) {" +
                "" +
                "}"
    }

    /**
     * Called from page JavaScript on a WebView thread, not the main thread. That is why dialog
     * work is switched to Dispatchers.Main below.
     */
    @JavascriptInterface
    fun scriptData(
        VideoPostUrl: String,
        pathVideo: String,
        Platform: String,
        videoTitle: String,
        anyJson: String,
    ) {
        Log.i(
            "NewMyData",
            "scriptData: $VideoPostUrl ====> $pathVideo======> $Platform" + " titlt====>" + videoTitle + " ====>" + anyJson
        )
        // Example: ".../photo.JPG" gives "jpg". Anything else gives "480 " with a trailing space.
        val quality = if (pathVideo.contains(".jpg", ignoreCase = true) || pathVideo.contains(
                "-jpg",
                ignoreCase = true
            )
        ) "jpg" else "480 "
        val fileCreator = when {
            pathVideo.contains(".jpg", ignoreCase = true) -> "jpg"
            pathVideo.contains("-jpg", ignoreCase = true) -> "jpg"
            else -> "mp4"
        }
        // The platform is matched ignoring case, so the "Facebook" label sent by the script
        // matches "facebook". Any other platform does nothing.
        lifecycleScope.launch(Dispatchers.IO) {
            when {
                Platform.contains("facebook", ignoreCase = true) -> {
                    // A page with the generic feed title gets a name made unique, for example
                    // "Discover_Popular_Videos_|_Facebook_<millis>". Any other title is used as it
                    // is.
                    val titleWithoutSpace =
                        if (videoTitle.equals(
                                "Discover Popular Videos | Facebook",
                                ignoreCase = true
                            )
                        ) {
                            "${videoTitle.replace(" ", "_")}_${System.currentTimeMillis()}"
                        } else {
                            videoTitle
                        }
                    // Paths containing "playlist.m3u8" and empty paths produce no dialog.
                    if (!pathVideo.contains("playlist.m3u8", ignoreCase = true)) {
                        try {
                            withContext(Dispatchers.Main) {
                                withContext(Dispatchers.Main) {
                                    if (pathVideo != "") {
                                        val list = arrayListOf<QualityItem>(
                                            QualityItem(
                                                "",
                                                titleWithoutSpace,
                                                pathVideo,
                                                0L,
                                                quality,
                                                anyJson,
                                                false
                                            )
                                        )
                                        showDialog("facebook", list)
                                    }
                                }
                                withContext(Dispatchers.Main) {}
                            }
                        } catch (_: Exception) {
                        }
                    }
                }

                Platform.contains("instagram", ignoreCase = true) -> {
                    // The generic titles are replaced by "Instagram_image_" or "Instagram_video_"
                    // plus the current millis. ".jpg" in the path chooses image, and the
                    // explore-page title always gives image.
                    val titleWithoutSpace =
                        if (videoTitle.equals("Instagram", ignoreCase = true)) {
                            if (pathVideo.contains(".jpg", ignoreCase = true)) {
                                "Instagram_image_${System.currentTimeMillis()}"
                            } else {
                                "Instagram_video_${System.currentTimeMillis()}"
                            }
                        } else if (videoTitle.contains("Explore photos and videos on Instagram")) {
                            "Instagram_image_${System.currentTimeMillis()}"
                        } else {
                            videoTitle
                        }
                    try {
                        withContext(Dispatchers.Main) {
                            Log.i("zsdfilbsfilc", "getData: $pathVideo ---- $VideoPostUrl")
                            val list = arrayListOf<QualityItem>(
                                QualityItem(
                                    "",
                                    titleWithoutSpace,
                                    pathVideo,
                                    0L,
                                    quality,
                                    anyJson,
                                    false
                                )
                            )
                            showDialog("instagram", list)
                        }
                    } catch (_: Exception) {
                        withContext(Dispatchers.Main) {
                        }
                    }
                }

                else -> {
                    withContext(Dispatchers.Main) {
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun logs(message: String) {
        Log.d("JSM", "message : $message")
    }

    /**
     * Sorts by size, largest first, then shows the popup. If the fragment is detached and activity
     * is null, nothing is shown.
     */
    fun showDialog(url: String, list: List<QualityItem>) {
        activity?.let {
            DownloadPopup.showDialog(it, url, list.sortedByDescending { item -> item.size })
        }
    }

    /**
     * Handle pasted url and open respective video downloader
     */
    fun checkURlAndLaunch(pastedData: String) {
        // Runs in lifecycleScope, so it is cancelled when the fragment is destroyed. The wait of
        // one second happens before the link is handled.
        lifecycleScope.launch {
            delay(1000)
            when {
                (!pastedData.contains("fb") && !pastedData.contains("facebook") && !pastedData.contains(
                    "twitter.com"
                ) && !pastedData.contains("x.com")) -> {
                    // The bar text is set first and then read back as the new shared webUrl. This
                    // load does not check isWebViewInitialized.
                    binding.browserBar.setText(pastedData)
                    webUrl = binding.browserBar.text.toString()
                    binding.webview.loadUrl(webUrl)
                }

                else -> {
                    // FetchActivity receives the link under "video_link", and "From" is always
                    // "facebook", even for twitter.com or x.com links.
                    val intent = Intent(requireContext(), FetchActivity::class.java)
                    intent.putExtra("video_link", pastedData)
                    intent.putExtra("From", "facebook")
                    startActivity(intent)
                }
            }
        }
    }
}
