/*
 * Loads one legal document, chosen by a document id, and exposes it to a web view screen through
 * LiveData. The path parsed from the id decides the source: the imprint comes from a local HTML
 * asset picked by country code, and any other document is looked up in the loaded settings. A
 * settings document either hands its URL straight to the view, or has its HTML fetched on the IO
 * dispatcher and wrapped with a stylesheet and a scroll script. The `progress` state moves between
 * progress, empty, error and no-connection items, and the retry button reruns the load. Callbacks
 * from the web view report errors, loading progress and clicked URLs, and URLs become navigation
 * events.
 */
package app.legal.document

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.core.result.Failure
import app.core.result.Result as Result2
import app.country3.CountryCodeProvider
import app.documents.DocumentIdParser
import app.graphql.GetSettingsQuery
import app.legal.findItemById
import app.legal2.LegalRepository
import app.legal3.LegalPage
import app.session.SessionController
import app.settings.SettingsLoader
import app.throttle.ThrottledInvoker
import de.braletix.app.data.network.NetworkFailure
import de.braletix.app.legal.document.ui.LegalDocumentNavigation
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import webview.WebViewErrorSupport
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.AssetReader
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import logging.Logger

class LegalDocumentViewModel(
    private val assetLoader: AssetReader,
    private val clickFilter: ThrottledInvoker,
    private val countryProvider: CountryCodeProvider,
    private val countingIdlingResource: SessionController,
    private val documentId: String,
    private val documentIdHelper: DocumentIdParser,
    private val getSettings: SettingsLoader,
    private val legalRepository: LegalRepository,
    private val webViewErrorSupport: WebViewErrorSupport
) : ViewModel(), ProgressButtonItemModel {

    /**
     * Starts empty and is set to a progress item while settings or remote HTML load, back to empty
     * on success, and to an error or no-connection item otherwise.
     */
    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val progress = mutableState as LiveData<ViewItem>

    private val mutableHtml = MutableLiveData<String>()
    val html = mutableHtml as LiveData<String>

    private val mutableNavigation = SingleLiveEvent<LegalDocumentNavigation>()
    val navigation = mutableNavigation as LiveData<LegalDocumentNavigation>

    private val mutableDocument = MutableLiveData<String>()
    val documentUrl = mutableDocument as LiveData<String>

    private val mutableVisible = MutableLiveData(false)
    val visible = mutableVisible as LiveData<Boolean>

    /**
     * Property initializers and init blocks run in declaration order, so this value is ready
     * before init calls loadDocument, which branches on it.
     */
    private val documentType = documentIdHelper.extractDocumentPath(documentId)

    init {
        loadDocument()
    }

    /**
     * If the stylesheet asset fails to load, the page is still built with an empty style; the
     * asset text goes into the head as it is, with no wrapping style element.
     */
    private fun buildHtml(data: String): String {
        val css = assetLoader.loadAsset("html/css", "LegalDocumentViewStylesheet.css")
        val style = if (css is Result2.Success) css.data else ""
        return """
            <html>
            <head>
            <meta name='viewport' content='width=device-width, initial-scale=1, shrink-to-fit=no' />
            <meta http-equiv="Content-Type" content="text/html; charset=utf-8"/>
            $style
            </head>
            <body>
            $data
            </body>
            ${buildScrollScript()}
            </html>
            """.trimIndent()
    }

    /**
     * Being offline takes priority, so a recorded error is only shown when the web view support
     * reports a connection.
     */
    private fun updateConnectionState() {
        if (webViewErrorSupport.isOnline()) {
            mutableState.value = when {
                webViewErrorSupport.hasError() -> ViewStateFactory.errorState(this)
                else -> ViewItem.EmptyItem
            }
        } else {
            mutableState.value = ViewStateFactory.noConnection(this)
        }
    }

    /**
     * With the header flag set, only the URL is published for the view to load and the state is
     * left unchanged; otherwise the HTML is fetched and wrapped by buildHtml.
     */
    private fun processDocument(document: GetSettingsQuery.Document) {
        if (document.containsHtmlHeader) {
            mutableDocument.value = document.url
        } else {
            mutableState.value = ViewItem.ProgressItem()
            viewModelScope.launch {
                val fetched = withContext(AppDispatchers.io) {
                    legalRepository.fetchHtml(document.url)
                }
                // withContext resumes on viewModelScope's main dispatcher, so these LiveData
                // values are set from the main thread.
                fetched
                    .onSuccess {
                        mutableState.value = ViewItem.EmptyItem
                        mutableHtml.value = buildHtml(it)
                    }
                    .onError {
                        Logger.log(it.toString())
                        showLoadError(it)
                    }
            }
        }
    }

    /**
     * Unlike the settings path, this sets no progress state and only logs a failure, so the state
     * keeps whatever value it had.
     */
    private fun loadImprint() {
        viewModelScope.launch {
            val fetched = withContext(AppDispatchers.io) {
                val fileName = LegalPage.IMPRINT.fileName(countryProvider.getCountryCode()) ?: ""
                assetLoader.loadAsset("html", fileName)
            }
            fetched
                .onSuccess {
                    mutableHtml.value = buildHtml(it)
                }
                .onError { Logger.log(it.toString()) }
        }
    }

    private fun loadSettingsAndDocument() {
        mutableState.value = ViewItem.ProgressItem()
        viewModelScope.launch {
            val fetched = withContext(AppDispatchers.io) {
                getSettings.load()
            }
            fetched
                .onSuccess { settings ->
                    val document = settings.findItemById(documentType)
                    // A missing item goes to showNotFound, which ends in the same state as a load
                    // failure.
                    document?.let(::processDocument) ?: showNotFound()
                }
                .onError {
                    Logger.log(it.toString())
                    showLoadError(it)
                }
        }
    }

    private fun showNotFound() {
        Logger.log("document with id[$documentType] not found")
        showLoadError()
    }

    // Scrolls the page to the element named by the document id's fragment, if there is one
    private fun buildScrollScript(): String {
        val fragment = documentIdHelper.extractFragment(documentId)
        return fragment?.let {
            """
            <script>
                document.getElementById("$it").scrollIntoView()
            </script>
            """.trimIndent()
        } ?: ""
    }

    /**
     * Only an unknown-host failure gives the error state; every other failure and a null cause
     * give the progress state. For example, showNotFound passes no cause and so sets the progress
     * state.
     */
    private fun showLoadError(cause: Failure? = null) {
        mutableState.value = when (cause) {
            is NetworkFailure.UnknownHost -> ViewStateFactory.errorState(this)
            else -> ViewStateFactory.progressState(this)
        }
    }

    private fun loadDocument() {
        when (documentType) {
            LegalPage.IMPRINT.toString() -> loadImprint()
            else -> loadSettingsAndDocument()
        }
    }

    /**
     * The button argument is ignored; each accepted click reruns the whole load for the same
     * document.
     */
    override fun onClick(button: ProgressView2ItemModel.Button) {
        clickFilter.invokeThrottled { loadDocument() }
    }

    /**
     * Calls start on the session controller, while dismissError calls the matching stop after it
     * clears the recorded error.
     */
    fun reload() {
        countingIdlingResource.start()
        updateConnectionState()
    }

    fun dismissError() {
        webViewErrorSupport.setError(null)
        countingIdlingResource.stop()
    }

    fun reportError(description: String?) {
        webViewErrorSupport.setError(description)
    }

    /**
     * Any progress of zero or less hides the indicator, and any positive value shows it.
     */
    fun updateProgress(progress: Int) {
        mutableVisible.value = progress > 0
    }

    /**
     * Returns true for every URL, so the caller treats each one as handled here, through a
     * navigation event.
     */
    fun shouldOverrideUrl(url: String): Boolean {
        mutableNavigation.value = LegalDocumentNavigation.OpenDeepLink(url)
        return true
    }

    /**
     * Sends the same event as shouldOverrideUrl, but only through the click filter.
     */
    override fun onUrlClick(url: String) {
        clickFilter.invokeThrottled {
            mutableNavigation.value = LegalDocumentNavigation.OpenDeepLink(url)
        }
    }

    private companion object
}
