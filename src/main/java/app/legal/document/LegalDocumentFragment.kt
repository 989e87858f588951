/*
 * Shows one legal document in a WebView. The documentId comes from the fragment arguments and is
 * handed to the view model as a Koin parameter. Page start, load errors and page finish are
 * forwarded to the view model. Scroll positions feed its progress, and it decides whether each URL
 * load is overridden. Its navigation stream opens deep links through the router, and its visible
 * stream toggles the toolbar divider.
 */
package app.legal.document

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.setVisible
import app.binding.ui.WebFragmentBinding
import app.deeplink3.AppModule
import app.deeplink3.DeepLinkRouter
import app.extensions.observeBody
import app.ui.extensions.applyStatusBarStyle
import de.braletix.app.legal.document.ui.LegalDocumentNavigation
import de.braletix.app.style.extension.trackScreenView
import de.braletix.app.style.extension.viewBinding
import de.braletix.app.style.ui.web.WebView
import di.StringIds
import di4.LegalLayoutIds
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LegalDocumentFragment : Fragment(LegalLayoutIds.legalDocument) {
    companion object {
        /**
         * Creating the fragment without this puts no documentId in its arguments, so the view
         * model receives null.
         */
        fun newInstance(documentId: String): LegalDocumentFragment = LegalDocumentFragment().apply {
            arguments = Bundle().apply { putString("documentId", documentId) }
        }
    }

    /**
     * Binds from requireView(), so it can only be used once the view exists, as in onViewCreated.
     */
    private val binding: WebFragmentBinding by viewBinding { WebFragmentBinding.bind(requireView()) }

    private val navigator: DeepLinkRouter by inject(AppModule.getDeepLinkRouterKey())
    /**
     * Koin injection is lazy, so the documentId is read from arguments when the view model is
     * first used.
     */
    private val viewModel: LegalDocumentViewModel by inject { parametersOf(arguments?.getString("documentId")) }

    private fun onNavigate(navigation: LegalDocumentNavigation) {
        when (navigation) {
            is LegalDocumentNavigation.OpenDeepLink -> navigator.openDeepLink(activity, navigation.link)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView: WebView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.setScrollCallback { _, scrollY -> viewModel.updateProgress(scrollY) }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(web: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                viewModel.dismissError()
                super.onPageStarted(web, url, favicon)
            }

            override fun onReceivedError(
                view: android.webkit.WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                // If error is null, the nullable toString() gives the text "null", so the view
                // model always receives a string.
                val errorDetails = error?.description.toString()
                viewModel.reportError(errorDetails)
            }

            override fun onPageFinished(web: android.webkit.WebView?, url: String?) {
                super.onPageFinished(web, url)
                viewModel.reload()
            }

            // Returning true stops the WebView from loading the URL itself, and returning false
            // lets the load go ahead.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String): Boolean = viewModel.shouldOverrideUrl(url)
        }
    }

    private fun showDivider(visible: Boolean) {
        binding.toolbar.spacerView setVisible visible
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records another view.
        trackScreenView("legal_document")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(viewModel)
        // Lets data-bound LiveData follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        applyStatusBarStyle(binding.constraintLayout, binding.toolbar)
        setupWebView()
        observeBody(viewModel.navigation, ::onNavigate)
        observeBody(viewModel.visible, ::showDivider)
    }
}
