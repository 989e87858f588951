/*
 * Registers a Koin view model factory for WelteVelDialogViewModel whose participation id and
 * intention come from the caller, while its other dependencies are looked up by qualifier.
 */
package weltevel

import renvolio.WelteVelDialogViewModel
import de.braletix.app.domain.participation.WelteVelIntention
import app.deeplink3.schemeMatcherKey
import app.di15.throttledInvokerQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import participation.cancelUseCaseDefinition
import statusinfo.buttonFactoryDefinition
import work2.workerKey

fun Module.getWelteVelDialogViewModel() {
    // Parameters are destructured by position, so callers must pass participationId first and
    // intention second.
    viewModel { (participationId: String, intention: WelteVelIntention) ->
        WelteVelDialogViewModel(
            welteVel = get(qualifier = cancelUseCaseDefinition),
            clickFilter = get(qualifier = throttledInvokerQualifier),
            deepLinkMatcher = get(qualifier = schemeMatcherKey),
            intention = intention,
            mapStatusInfo = get(qualifier = buttonFactoryDefinition),
            participationId = participationId,
            workScheduler = get(qualifier = workerKey)
        )
    }
}
