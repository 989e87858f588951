/*
 * Builds PermissionCheckViewModel for Koin's viewModel definition. Three values come from the
 * caller's parameters, and every other dependency is resolved from the scope by qualifier or
 * class. Resolution runs on each invocation, so each view model gets whatever those bindings yield
 * at that moment.
 */
package app.injection3

import de.braletix.app.domain.permission.PermissionCheckIntention
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.permission3.PermissionCheckViewModel
import permissionkeys.PermissionMapperKeys
import app.push.getNotificationChannelCheckerClass
import app.di15.ServiceKeys
import app.settings.SettingsModule
import app.settings.di.setOfferPermissionShownDefinition
import app.tracking3.TrackingModule
import app.user.di.observeUserQualifier
import work2.workerKey

internal object PermissionCheckViewModelFactory : (Scope, ParametersHolder) -> PermissionCheckViewModel {
    override fun invoke(factory: Scope, params: ParametersHolder): PermissionCheckViewModel {
        // Destructuring is positional, so callers must pass the intention, the encoded referrer
        // and the tracking prefix in that order; the last two may be null.
        val (intention: PermissionCheckIntention, encodedReferrer: String?, trackingPrefix: String?) = params
        return PermissionCheckViewModel(
            intention = intention,
            referrerUrl = encodedReferrer,
            trackingPrefix = trackingPrefix,
            clickFilter = factory.get(ServiceKeys.throttledInvokerQualifier),
            mapPermissions = factory.get(PermissionMapperKeys.permissionMapperQualifier),
            notificationChannelChecker = factory.get(getNotificationChannelCheckerClass()),
            setMemberInvitationPermissionShown = factory.get(refresherQualifier),
            setOfferPermissionShown = factory.get(setOfferPermissionShownDefinition),
            streamSettings = factory.get(SettingsModule.flowProviderQualifier),
            streamUser = factory.get(observeUserQualifier),
            tracker = factory.get(TrackingModule.trackerQualifier),
            urlEncoding = factory.get(ServiceKeys.uriCodecQualifier),
            workScheduler = factory.get(workerKey)
        )
    }
}
