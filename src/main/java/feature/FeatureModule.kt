/*
 * Gathers feature registrations into one Koin module. module() calls each imported registration
 * function inside the same module block, so their definitions land in the one returned Module, and
 * it adds the info screen's view model directly.
 */
package feature

import app.analytics6.registerContentModule
import app.di.appModule as registrationModule
import app.inquiry3.inquirySendModule
import app.inquiry4.installModules as inquiryStoreSelectionModule
import app.onboarding.viewmodel.registerViewModel as sendOnboardingModule
import app.progress.ui.progressDialogModule
import app.solution.solutionGatewayModule
import app.tabs.declareViewModels as instoreFinderModule
import coupon.ui.registerDefinitions as couponModule
import di3.appModule as participationModule
import app.deeplink3.schemeMatcherKey
import app.di15.throttledInvokerQualifier
import app.info.mapper.InfoMapper
import app.info.ui.InfoViewModel
import de.braletix.app.shared.info.InfoScreenData
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import weltevel.getWelteVelDialogViewModel

/**
 * The feature definitions that no screen loads by itself.
 */
object FeatureModule {
    /**
     * Each call builds a new Module instance holding the same definitions.
     */
    fun module(): Module = module {
        // Several imports are renamed with as, so some names called here are aliases of the
        // functions in their packages.
        registrationModule()
        participationModule()
        couponModule()
        inquirySendModule()
        inquiryStoreSelectionModule()
        solutionGatewayModule()
        instoreFinderModule()
        getWelteVelDialogViewModel()
        sendOnboardingModule()
        registerContentModule()
        progressDialogModule()
        // The info screen's view model, for the content handed to the screen.
        viewModel { (data: InfoScreenData) -> InfoViewModel(get(throttledInvokerQualifier), get(schemeMatcherKey), data, InfoMapper()) }
    }
}
