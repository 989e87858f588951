/*
 * Shows the license screen in an edge-to-edge window after module setup. The toolbar up button
 * acts as back, and each time the activity resumes it records a "license" screen view.
 */
package de.braletix.app.legal.license

import android.os.Bundle
import base.BaseActivity
import di4.LegalLayoutIds
import di4.initModules
import app.ui.extensions.trackScreen
import app.ui.extensions.makeEdgeToEdge

/**
 * Simple activity which shows the licenses.
 */
class LicenseActivity : BaseActivity() {

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModules()

        setContentView(LegalLayoutIds.license)
        window.makeEdgeToEdge()
    }

    override fun onResume() {
        super.onResume()
        trackScreen("license")
    }
}
