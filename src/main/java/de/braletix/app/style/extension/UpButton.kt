package de.braletix.app.style.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Shows or hides the up arrow of the toolbar that applyStatusBarStyle set as action bar. */
fun Fragment.showUpButton(show: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(show)
}
