/*
 * Hosts a navigation graph: onCreate inflates the layout through data binding, draws the window
 * edge to edge and starts the graph with the intent extras as its arguments. Toolbar up is routed
 * through the back press, and finish applies the navigator's pop animations.
 */
package de.braletix.app.userinterest.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil.setContentView
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.findNavController
import base.BaseActivity
import de.braletix.app.userinterest.R
import app.binding2.FrameBinding as ActivityUserInterestBinding
import app.ui.extensions.makeEdgeToEdge

class UserInterestActivity : BaseActivity() {

    /**
     * Lazy, so the NavHost is only looked up after setContentView has inflated it in onCreate.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.navHost)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the exit animation replaces the default pending transition.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onSupportNavigateUp(): Boolean = true.also {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView<ActivityUserInterestBinding>(this, R.layout.activity_user_interest)
        window.makeEdgeToEdge()

        navController.setGraph(R.navigation.userInterest, intent.extras)
    }
}
