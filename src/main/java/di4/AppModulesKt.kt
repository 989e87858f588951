/*
 * Declares the Koin bindings for legal documents and licenses and loads them through initModules.
 * The load happens at most once per process, because loadKoinModules runs inside a lazy
 * initializer. Factories supply a mapper, a document-id parser and a qualified
 * WebViewErrorSupport. Two viewModel definitions build their view models from these and other
 * qualified services. Any qualifier used at registration must match the one used in get().
 */
package di4

import app.country3.CountryModule
import app.di15.ServiceKeys
import app.di15.assetReaderQualifier
import app.documents.DocumentIdParser
import app.legal2.LEGAL_MODULE
import app.legal.config.LegalConfigModule
import app.legal.document.LegalDocumentViewModel
import app.license.mapping.LicenseMapper
import app.settings.SettingsModule
import legal.getUseCaseClass
import legal.license.LicenseViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module
import webview.WebViewErrorSupport

// Loads the module into Koin only once, however often initModules() is called.
private val lazyModule: Lazy<Unit> = lazy { loadKoinModules(appModule) }

/**
 * Repeated calls do nothing once the lazy value exists. If loadKoinModules throws, the exception
 * propagates and the next call tries again.
 */
fun initModules() {
    loadModule()
}

private fun loadModule() {
    lazyModule.value
}

val appModule: Module = module {
    factory<LicenseMapper> {
        LicenseMapper()
    }
    factory {
        DocumentIdParser()
    }
    // androidContext() is resolved when an instance is created, so Koin must have been started
    // with an Android context. The same qualifier is used to look this up below.
    factory(LegalConfigModule.configQualifier) { WebViewErrorSupport(androidContext()) }
    // documentId must be passed as a parameter when the view model is requested. Every other
    // argument comes from Koin, and the unqualified get() resolves by the argument's type alone.
    viewModel { (documentId: String) ->
        LegalDocumentViewModel(
            assetLoader = get(assetReaderQualifier),
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            countingIdlingResource = get(ServiceKeys.sessionControllerQualifier),
            countryProvider = get(CountryModule.qualifier),
            documentId = documentId,
            documentIdHelper = get(),
            getSettings = get(SettingsModule.loaderQualifier),
            legalRepository = get(LEGAL_MODULE),
            webViewErrorSupport = get(LegalConfigModule.configQualifier)
        )
    }
    viewModel {
        LicenseViewModel(
            clickFilter = get(ServiceKeys.throttledInvokerQualifier),
            getLicenses = get(getUseCaseClass),
            mapItems = get()
        )
    }
}
