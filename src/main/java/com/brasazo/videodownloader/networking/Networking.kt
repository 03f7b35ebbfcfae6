package com.brasazo.videodownloader.networking

import android.content.Context
import android.util.Log

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.brasazo.videodownloader.VideoApp

import java.io.IOException
import java.util.HashMap
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient

// One request queue for the app, built on first use: each queue starts dispatcher threads of its
// own that are never stopped.
private var sharedQueue: RequestQueue? = null

@Synchronized
private fun appRequestQueue(context: Context): RequestQueue =
    sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }

suspend fun makeApiRequest(
    context: Context,
    vidUrl: String,
    url: String,
    onSuccess: (String) -> Unit,
    onError: (String) -> Unit
) {
    val requestQueue: RequestQueue = appRequestQueue(context)

    val postParams = HashMap<String, String>()

    postParams["url"] = vidUrl

    val stringRequest = object : StringRequest(Request.Method.POST, url,
        { response ->
            // Handle the response here
            onSuccess(response)
        },
        { error ->
            // Handle the error here
            // With no cause this passes the string "null", not a null.
            onError(error.cause?.message.toString())
        }) {
        override fun getParams(): MutableMap<String, String> {
            // Provide the POST parameters
            return postParams
        }

        override fun getHeaders(): MutableMap<String, String> {
            val headers = HashMap<String, String>()
            // If sPrefs is null this sends the literal string "null".
            headers["User-agent"] = VideoApp.sPrefs?.getString("user_agent", "").toString()
            return headers
        }
    }

    requestQueue.add(stringRequest)
}


fun makeRequest(context: Context, url: String, copiedurl :String, callback: (ApiResponse) -> Unit) {
    callback(ApiResponse.Loading(true))
    val postParams = HashMap<String, String>()
    postParams["url"] = copiedurl

    val requestQueue = appRequestQueue(context)

    val stringRequest = object : StringRequest(
        Request.Method.POST,
        url,
        { response ->
            // Handle the response here
            callback(ApiResponse.Success(response))
        },
        { error ->
            if (url.contains("anydownloader")) {
                // Retry once against the givefastlink host; the new URL no longer contains
                // "anydownloader", so the retry cannot recurse again.
                makeRequest(context, url.replace("anydownloader","givefastlink"), copiedurl) {
                    when (it) {
                        is ApiResponse.Success -> {
                            callback(ApiResponse.Success(it.data))
                        }
                        is ApiResponse.Error -> {
                            // If the retry fails, the first request's error is reported, not the
                            // retry's.
                            error?.toString()?.let { message -> callback(ApiResponse.Error(message)) }
                            Log.e("RESPONSE", "makeRequest:${error.message} ")
                        }
                        is ApiResponse.Loading -> {
                        }
                    }
                }
            } else {
                error?.toString()?.let { message -> callback(ApiResponse.Error(message)) }

            }
        }
    ) {
        override fun getParams(): MutableMap<String, String> {
            // Provide the POST parameters
            return postParams
        }
    }

    // Add the request to the RequestQueue
    requestQueue.add(stringRequest)
}

fun makeGetRequest(context: Context, copiedurl : String, onApiCallback: (ApiResponse) -> Unit) {
    onApiCallback(ApiResponse.Loading(true))

    makeHttpReq(context, copiedurl) { response ->
      when(response) {
          is ApiResponse.Error -> {
              onApiCallback(ApiResponse.Error(response.error))
          }
          is ApiResponse.Loading -> {
          }
          is ApiResponse.Success -> {
              onApiCallback(ApiResponse.Success(response.data))
          }
      }
    }
}

fun makeHttpReq(context: Context, copiedurl: String, onApiCallback: (ApiResponse) -> Unit) {
    onApiCallback(ApiResponse.Loading(true))

    val client = OkHttpClient()
    val requestBody = FormBody.Builder()
        .add("url", copiedurl)
        .build()

    val request = okhttp3.Request.Builder()
        .url(VideoApp.sPrefs?.getString("FBDOWN_HOST", "https://fbdown.online").toString() + "/wp-json/aio-dl/video-data/")
        .addHeader("User-Agent", "PostmanRuntime/7.28.0")
        .post(requestBody)
        .build()

    client.newCall(request).enqueue(object : Callback {
        // OkHttp runs these callbacks on its own background thread, not the main thread.
        override fun onFailure(call: Call, e: IOException) {
            onApiCallback(ApiResponse.Error(e.message.toString()))
        }

        override fun onResponse(call: Call, response: okhttp3.Response) {
            // Only a 200 with a body is a Success; any other answer is closed and reported as an
            // Error.
            if (response.code == 200 && response.body != null) {
                response.body?.let {
                    // string() reads and closes the body, so it can be consumed only once.
                    onApiCallback(ApiResponse.Success(it.string()))
                }
            } else {
                response.close()
                onApiCallback(ApiResponse.Error("HTTP ${response.code}"))
            }
        }
    })
}


fun makeFRequest(context: Context, id: String,url: String?, onApiCallback: (ApiResponse) -> Unit) {
    // An explicit url wins; otherwise the watch page URL is built from id.
    val url = url?: "https://www.facebook.com/watch/?v=${id}"
    CoroutineScope(Dispatchers.Default).launch {
        val fetchOnlyUrl = VideoApp.sPrefs?.getString("FETCH_ONLY", "").toString()
        // The endpoint comes from the FETCH_ONLY preference, and the video URL is the posted
        // value.
        makeApiRequest(
            context,
            url,
            fetchOnlyUrl,
            onSuccess = {

                onApiCallback(ApiResponse.Success(it))


            }, onError = {
               onApiCallback(ApiResponse.Error(it.toString()))

            })
    }
}


fun extractNumberFromHtml(htmlContent: String): String? {
    val pattern = Pattern.compile("/(\\d+)/")
    val matcher = pattern.matcher(htmlContent)

    val matches = mutableListOf<String>()

    while (matcher.find()) {
        matches.add(matcher.group(1))
    }

    // Matches don't overlap, so "/12/34/" yields only "12", because the slash after 12 is
    // consumed.
    return if (matches.isNotEmpty()) matches.last() else null
}

fun extractDataFromUrl(url: String): String? {
    val regex = Regex("\\/reel\\/(\\d+)")
    val matchResult = regex.find(url)

    // For "/reel/123?x=1" this returns "123"; null when there is no reel segment.
    return matchResult?.groupValues?.get(1)
}

fun extractVideoIdsFromUrl(url: String): List<String> {
    val numberRegex = "(\\d{10,})".toRegex()
    val matches = numberRegex.findAll(url).map { it.value }.toList()
    // With no run of 10 or more digits there is no id, and the list is empty.
    val vid = if (matches.size >= 2) matches.get(1) else matches.getOrNull(0)
    println("Extracted number: $vid")

    return matches
}

fun extractVideoIdFromUrl(url: String): String? {
    // Define the regular expression pattern to match a sequence of 10 or more digits
    val numberRegex = "(\\d{10,})".toRegex()
    val matches = numberRegex.findAll(url).map { it.value }.toList()
    // Take the second matched sequence when there are several, otherwise the first; null when
    // there is none
    val vid = if (matches.size >= 2) matches.get(1) else matches.getOrNull(0)
    println("Extracted number: $vid")

    return vid
}

fun simplifyFacebookVideoUrl(url: String): String {
    return try {
        // Find the index of "videos/"
        val videosIndex = url.indexOf("videos/")
        if (videosIndex != -1) {
            // Extract everything up to and including "videos/"
            val baseUrl = url.substring(0, videosIndex + "videos/".length)
            // Extract the ID part between the last slashes
            val id = url
                .let { if (it.endsWith("/")) it.removeSuffix("/") else it }
                .substringAfterLast("/")
            // Combine the base URL and the ID, adding a trailing slash
            "$baseUrl$id/"
        } else {
            // If "videos/" is not found, return the original URL
            url
        }
    } catch (e: Exception) {
        // If any error occurs, return the original URL
        url
    }
}
