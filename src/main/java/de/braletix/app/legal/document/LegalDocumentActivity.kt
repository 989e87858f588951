/*
 * Hosts a single legal document. After module setup, theme and layout, it reads the legal id from
 * the launching intent and puts a LegalDocumentFragment for that id into the container. If no id
 * was passed, it logs an error and closes.
 */
package de.braletix.app.legal.document

import android.os.Bundle
import base.BaseActivity
import legal.LegalContainerIds
import di4.LegalLayoutIds
import legal.LegalTheme
import di4.initModules
import app.legal.document.LegalDocumentFragment
import timber.log.Timber
import app.ui.extensions.makeEdgeToEdge

class LegalDocumentActivity : BaseActivity() {
    private val legalId by lazy {
        intent.getStringExtra("EXTRA_LEGAL_ID")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModules()

        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(LegalTheme.legalDocument)
        setContentView(LegalLayoutIds.legalDocumentActivity)

        window.makeEdgeToEdge()

        legalId?.let {
            val fragment = LegalDocumentFragment.newInstance(it)
            supportFragmentManager.beginTransaction().apply {
                replace(LegalContainerIds.fragmentContainer, fragment)
                commit()
            }
        } ?: run {
            Timber.e("legalId is null")
            // Finishing here prevents an empty screen from being shown when the intent has no
            // legal id.
            LegalDocumentActivity@ finish()
        }
    }

}
