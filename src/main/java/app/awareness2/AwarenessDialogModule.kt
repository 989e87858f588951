package app.awareness2

import app.data.auth.controllerKey
import app.data.inquiry.inquiryServiceQualifier
import app.di9.selectedItemsStoreQualifier
import app.push.getNotificationChannelCheckerClass
import app.statusalert.statusAlertQualifier as module
import app.versioncheck2.scope as versionCheckScope
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier is keyed on a use-case class, not on its own name: storeQualifier resolves the
 * dismiss use case.
 */
val storeQualifier = TypeQualifier(DismissAwarenessDialogUseCase::class)
val serviceQualifier = TypeQualifier(ObserveAwarenessDialogsUseCase::class)
val stateQualifier = TypeQualifier(GetAwarenessDialogsUseCase::class)
val useCaseQualifier = TypeQualifier(AwarenessDialogUseCase::class)

fun Module.registerModule() {
    // Every factory builds a new instance per lookup; three use cases resolve their store through
    // one qualifier.
    factory(
        qualifier = useCaseQualifier,
        definition = { _ -> AwarenessDialogUseCase(get(selectedItemsStoreQualifier)) },
    )
    // Resolution fails at lookup if any of these five qualifiers is unregistered.
    factory(
        qualifier = stateQualifier,
        definition = { _ ->
            GetAwarenessDialogsUseCase(
                authRepository = get(controllerKey),
                inquiryRepository = get(inquiryServiceQualifier),
                notificationChannelChecker = get(getNotificationChannelCheckerClass()),
                statusAlertRepository = get(module),
                versionCheckRepository = get(versionCheckScope),
            )
        },
    )
    factory(
        qualifier = storeQualifier,
        definition = { _ -> DismissAwarenessDialogUseCase(get(selectedItemsStoreQualifier)) },
    )
    factory(
        qualifier = serviceQualifier,
        definition = { _ -> ObserveAwarenessDialogsUseCase(get(selectedItemsStoreQualifier)) },
    )
}

/**
 * The use cases' qualifiers as the members that the dialog's view model module names.
 */
object AwarenessDialogModule {
    fun awarenessDialogUseCaseQualifier(): TypeQualifier = useCaseQualifier

    fun dismissAwarenessDialogUseCaseQualifier(): TypeQualifier = storeQualifier

    fun observeAwarenessDialogsUseCaseQualifier(): TypeQualifier = serviceQualifier
}
