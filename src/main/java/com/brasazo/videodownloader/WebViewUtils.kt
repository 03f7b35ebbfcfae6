/*
 * Decides whether a usable WebView exists by three checks in order: the current WebView provider
 * on Android O and later, an enabled package from a fixed candidate list, and creating and
 * destroying a real WebView. Any failed check or thrown exception yields false.
 */
package com.brasazo.videodownloader

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.webkit.WebView

fun isWebViewAvailable(ctx: Context): Boolean {
    return try {
        // 1) API-level check (má rendszeren a getCurrentWebViewPackage null lehet)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (WebView.getCurrentWebViewPackage() == null) {
                Log.w("WebViewCheck", "No WebView implementation found")
                return false
            }
        }

        // 2) Ellenőrizzük a csomagot: több candidate csomagnévvel
        val pm = ctx.packageManager
        // Only the first installed and enabled name matters, so list order decides which package
        // gets logged.
        val candidates = listOf(
            "com.google.android.webview",
            "com.android.chrome",
            "com.android.webview",
            "com.huawei.webview",
            "com.samsung.android.webkit" // példák, lehet hogy nem mindegyik elérhető
        )

        var packageFound = false
        var packageName = ""
        for (pkg in candidates) {
            try {
                // A missing package throws NameNotFoundException and the loop moves to the next
                // candidate; a disabled one is passed over in the same way.
                val info = pm.getPackageInfo(pkg, 0).applicationInfo
                if (info != null && info.enabled) {
                    packageFound = true
                    packageName = pkg
                    break
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore, folytatjuk
            }
        }

        if (!packageFound) {
            Log.w("WebViewCheck", "No enabled WebView package found")
            return false
        }

        // 3) WebView példány létrehozás ApplicationContextből
        try {
            // Uses the application context so the throwaway WebView holds no activity reference;
            // it is destroyed right after loading, and the test passes as long as nothing throws.
            val webView = WebView(ctx.applicationContext)
            webView.settings.javaScriptEnabled = true
            webView.loadDataWithBaseURL(null, "<html><body>test</body></html>", "text/html", "UTF-8", null)
            webView.destroy()
        } catch (e: Exception) {
            Log.e("WebViewCheck", "WebView creation/test failed: ${e.message}", e)
            return false
        }

        Log.i("WebViewCheck", "WebView available via package: $packageName")
        true
    } catch (e: Exception) {
        Log.e("WebViewCheck", "WebView availability check failed: ${e.message}", e)
        false
    }
}
