/*
 * Registers four awareness-dialog use cases as Koin factories, each under a TypeQualifier keyed on
 * its class, and exposes three of those qualifiers through an object. Three of the use cases are
 * built on the same SelectedItemsStore, resolved by selectedItemsStoreQualifier. The get-dialogs
 * use case draws five repositories from qualifiers defined in other packages. registerModule must
 * run on a Module before any of these qualifiers are resolved.
 */
package app.awareness2

import app.data.auth.authRepositoryKey
import app.data.inquiry.inquiryServiceQualifier
import app.di9.selectedItemsStoreQualifier
import app.push.getNotificationChannelCheckerClass
import app.statusalert.statusAlertQualifier as module
import app.versioncheck2.scope as versionCheckScope
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Each qualifier is keyed on a use-case class, not on its own name: dismissAwarenessDialogQualifier resolves the
 * dismiss use case.
 */
val dismissAwarenessDialogQualifier = TypeQualifier(DismissAwarenessDialogUseCase::class)
val observeAwarenessDialogsQualifier = TypeQualifier(ObserveAwarenessDialogsUseCase::class)
val getAwarenessDialogsQualifier = TypeQualifier(GetAwarenessDialogsUseCase::class)
val awarenessDialogQualifier = TypeQualifier(AwarenessDialogUseCase::class)

/**
 * Each factory builds a new instance on every resolution, and its get calls run only then, so a
 * missing dependency fails at lookup rather than at registration.
 */
fun Module.registerModule() {
    factory(
        qualifier = awarenessDialogQualifier,
        definition = { _ -> AwarenessDialogUseCase(get(selectedItemsStoreQualifier)) },
    )
    // getNotificationChannelCheckerClass() is called inside the definition, so it runs again on
    // every resolution.
    factory(
        qualifier = getAwarenessDialogsQualifier,
        definition = { _ ->
            GetAwarenessDialogsUseCase(
                authRepository = get(authRepositoryKey),
                inquiryRepository = get(inquiryServiceQualifier),
                notificationChannelChecker = get(getNotificationChannelCheckerClass()),
                statusAlertRepository = get(module),
                versionCheckRepository = get(versionCheckScope),
            )
        },
    )
    factory(
        qualifier = dismissAwarenessDialogQualifier,
        definition = { _ -> DismissAwarenessDialogUseCase(get(selectedItemsStoreQualifier)) },
    )
    factory(
        qualifier = observeAwarenessDialogsQualifier,
        definition = { _ -> ObserveAwarenessDialogsUseCase(get(selectedItemsStoreQualifier)) },
    )
}

/**
 * The use cases' qualifiers as the members that the dialog's view model module names.
 */
object AwarenessDialogModule {
    /**
     * These return the same qualifier values that registerModule uses, so lookups through this
     * object match those registrations.
     */
    fun awarenessDialogUseCaseQualifier(): TypeQualifier = awarenessDialogQualifier

    fun dismissAwarenessDialogUseCaseQualifier(): TypeQualifier = dismissAwarenessDialogQualifier

    fun observeAwarenessDialogsUseCaseQualifier(): TypeQualifier = observeAwarenessDialogsQualifier
}
