/*
 * Hosts the media navigation graph. It calls init() before the base setup, then inflates the
 * data-bound layout, extends the window edge to edge and starts the graph with the launching
 * intent's extras as its arguments.
 */
package de.braletix.app.media.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import base.BaseActivity
import app.databinding.BaseBinding
import app.injection2.init
import media.MediaIds
import app.injection2.MediaLayoutIds
import media.NavGraphIds
import app.ui.extensions.makeEdgeToEdge

internal class MediaActivity : BaseActivity() {

    private val navController by lazy { Navigation.findNavController(this, MediaIds.navHost) }

    /**
     * Up goes through the same back handling as the system Back button, and returns true to mark
     * the event handled.
     */
    override fun onSupportNavigateUp() = true.also { onBackPressed() }

    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<BaseBinding>(this, MediaLayoutIds.activityMedia).run {
            this@MediaActivity.window.makeEdgeToEdge()
            navController.setGraph(NavGraphIds.mediaGraph, intent.extras)
        }
    }
}
