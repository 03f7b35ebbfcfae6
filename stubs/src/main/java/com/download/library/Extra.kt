// Small working replacement for the Downloader library (com.download.library): what a callback is told about its download.
package com.download.library

open class Extra internal constructor(val url: String)
