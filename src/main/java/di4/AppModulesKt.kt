package di4

import app.country3.CountryModule
import app.di15.ServiceKeys
import app.documents.DocumentIdParser
import app.legal.LegalModule
import app.legal.config.LegalConfigModule
import app.legal.document.LegalDocumentViewModel
import app.license.mapping.LicenseMapper
import app.settings.SettingsModule
import legal.LicenseModule
import legal.license.LicenseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

// Loads the module into Koin only once, however often initModules() is called.
private val lazyModule: Lazy<Unit> = lazy { loadKoinModules(appModule) }

/**
 * Can be called any number of times; the module is loaded on the first call only.
 */
fun initModules() {
    loadModule()
}

private fun loadModule() {
    // The default lazy is synchronized, so concurrent first calls still load the module once.
    lazyModule.value
}

val appModule: Module = module {
    // factory builds a new instance on every resolution.
    factory<LicenseMapper> {
        LicenseMapper()
    }
    factory {
        DocumentIdParser()
    }
    // documentId must be supplied as a parameter when this view model is requested.
    viewModel { (documentId: String) ->
        LegalDocumentViewModel(
            assetReader = get(ServiceKeys.analyticsQualifier),
            isSectionItemClickFilter = get(ServiceKeys.featureFlagsQualifier),
            sessionController = get(ServiceKeys.uiStateQualifier),
            countryCodeProvider = get(CountryModule.qualifier),
            documentId = documentId,
            documentIdParser = get(),
            locationTrackingController = get(SettingsModule.saverQualifier),
            legalRepository = get(LegalModule.LEGAL_MODULE),
            legalConfigModule = get(LegalConfigModule.configQualifier)
        )
    }
    viewModel {
        LicenseViewModel(
            clickFilter = get(ServiceKeys.featureFlagsQualifier),
            getLicensesUseCase = get(LicenseModule.useCaseClass),
            mapItemsUseCase = get()
        )
    }
}
