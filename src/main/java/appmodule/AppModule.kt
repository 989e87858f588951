package appmodule

import app.deeplink3.allowedUrlPatternsHolderKey
import app.deeplink3.inquiryStateKey
import app.deeplink3.featureToggleStateKey
import org.koin.core.qualifier.Qualifier

/**
 * Qualifiers of the deep-link parts that CustomerObiApp starts after the observers and that the main
 * screen uses: the qualifiers under which app.deeplink3 registers them.
 */
object AppModule {
    val wrapperKey: Qualifier = app.deeplink3.deepLinkNormalizerKey
    val applicationKey: Qualifier = app.deeplink3.updateUrlHolderKey
    val viewModelKey: Qualifier = app.deeplink3.deepLinkRouterKey
    val supporterKey: Qualifier = app.deeplink3.deepLinkSupporterKey

    fun startupTaskQualifier(): Qualifier = applicationKey
    fun startupCoordinatorQualifier(): Qualifier = featureToggleStateKey
    fun deepLinkSupporterQualifier(): Qualifier = supporterKey
    fun inquiryStateQualifier(): Qualifier = inquiryStateKey
    fun helperHolderQualifier(): Qualifier = allowedUrlPatternsHolderKey
}
