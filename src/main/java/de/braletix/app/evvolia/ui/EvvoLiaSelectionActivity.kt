/*
 * Hosts the EvvoLia navigation graph in an edge-to-edge activity. The launching intent's extras go
 * to the graph's start destination, and the activity closes with the pop animations set for it.
 */
package de.braletix.app.evvolia.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.Navigation
import base.BaseActivity
import de.braletix.app.evvolia.R
import app.binding2.FrameBinding as ActivityEvvoLiaBinding
import app.ui.extensions.makeEdgeToEdge

class EvvoLiaSelectionActivity : BaseActivity() {

    /**
     * Lazy because the NavHost view exists only after setContentView in onCreate, so reading it
     * earlier would fail.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.home_conditions_root)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun finish() {
        super.finish()
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityEvvoLiaBinding>(this, R.layout.activity_home_conditions)
        window.makeEdgeToEdge()
        navController.setGraph(R.navigation.home_conditions, intent.extras)
    }
}
