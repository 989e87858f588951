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
    val deepLinkNormalizerKey: Qualifier = app.deeplink3.deepLinkNormalizerKey
    val updateUrlHolderKey: Qualifier = app.deeplink3.updateUrlHolderKey
    val deepLinkRouterKey: Qualifier = app.deeplink3.deepLinkRouterKey
    val deepLinkSupporterKey: Qualifier = app.deeplink3.deepLinkSupporterKey

    fun updateUrlHolderQualifier(): Qualifier = updateUrlHolderKey
    fun featureToggleStateQualifier(): Qualifier = featureToggleStateKey
    fun deepLinkSupporterQualifier(): Qualifier = deepLinkSupporterKey
    fun inquiryStateQualifier(): Qualifier = inquiryStateKey
    fun allowedUrlPatternsHolderQualifier(): Qualifier = allowedUrlPatternsHolderKey
}
