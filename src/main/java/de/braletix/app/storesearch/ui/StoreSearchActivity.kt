/*
 * Hosts the store search navigation graph in a data-bound layout and makes the system Up action
 * behave like Back.
 */
package de.braletix.app.storesearch.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import base.BaseActivity
import de.braletix.app.storesearch.R
import app.binding2.FrameBinding as ActivityStoreSearchBinding
import app.ui.extensions.makeEdgeToEdge

class StoreSearchActivity : BaseActivity() {

    /**
     * Lazy so that the lookup waits until onCreate has set the content view that contains the nav
     * host.
     */
    private val navController by lazy { findNavController(R.id.nav_host_fragment) }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityStoreSearchBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_store_search)

        window.makeEdgeToEdge()
        // Passes the launching intent's extras as arguments to the graph's start destination.
        navController.setGraph(R.navigation.store_search_graph, intent.extras)
    }
}
