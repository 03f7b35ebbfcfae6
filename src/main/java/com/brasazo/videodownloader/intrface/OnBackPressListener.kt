/*
 * Declares a single callback that receives a Boolean back-press flag.
 */
package com.brasazo.videodownloader.intrface

interface OnBackPressListener{
    fun onBackPressed(isBackPressed : Boolean)
}
