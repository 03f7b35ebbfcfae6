package com.brasazo.videodownloader

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric

/** Shows [fragment] in a plain activity of the app's theme, as its host activity would. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

/** Whether this view or one inside it shows [text]. */
fun View.showsText(text: String): Boolean =
    (this is TextView && this.text.toString() == text) || (this is ViewGroup && children.any { it.showsText(text) })
