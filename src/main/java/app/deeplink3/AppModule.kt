/*
 * Wires the deep link classes into a Koin module and publishes the qualifiers that callers use to
 * fetch them. The router is assembled from the other definitions, most of them keyed by the
 * constants declared below. The router's qualifier is exposed under several names, and every one
 * of them returns the same object.
 */
package app.deeplink3

import auth.AuthKeys.authStatusCheckerKey
import deeplink.allowedUrlPatternsKey
import deeplink.deepLinkParserKey
import deeplink.supportsDeepLinksKey
import deeplink.updateTargetUrlKey
import app.di15.uriCodecQualifier
import app.di15.appInfoQualifier
import app.helper.helperClientKey
import app.invitation.MemberInvitationCodeParser
import app.permission4.resolverType
import app.zipcode.zipCodeRepositoryKey
import featuretoggle.featureToggleKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the deep link definitions in this module.
 */
fun Module.defineModule() {
    // Koin resolves definitions lazily when they are requested, so their order here doesn't
    // matter. A key defined elsewhere, such as updateTargetUrlKey, must belong to a loaded module
    // by then, or the lookup fails.
    factory { DeepLinkRewriter() }
    factory(deepLinkNormalizerKey) { DeepLinkNormalizer(get()) }
    factory(schemeMatcherKey) { SchemeMatcher(get()) }
    // This parser is bound under helperClientKey rather than under a key of its own class. The
    // router reads parseMemberInvitationCode from that same key, so the two must change together.
    factory(helperClientKey) { MemberInvitationCodeParser() }
    single(updateUrlHolderKey) {
        // androidContext() throws unless a context was supplied at Koin startup. The application
        // context is stored because this single lives as long as the container.
        UpdateUrlHolder(androidContext().applicationContext, get(updateTargetUrlKey))
    }
    // A new router is built on each request. Its parameters that are declared single below are
    // shared instances, so any state they hold is common to every router.
    factory(deepLinkRouterKey) {
        DeepLinkRouter(
            appUpdater = get(updateUrlHolderKey),
            credentialsValidator = get(zipCodeRepositoryKey),
            deepLinkExaminer = get(deepLinkExaminerKey),
            deepLinkSupporter = get(deepLinkSupporterKey),
            encoding = get(uriCodecQualifier),
            inquiryState = get(inquiryStateKey),
            isAuthorized = get(authStatusCheckerKey),
            isClaimIdDeepLink = get(deepLinkParserKey),
            mapDeepLink = get(deepLinkNormalizerKey),
            parseMemberInvitationCode = get(helperClientKey),
            permissionDeepLinkResolver = get(resolverType),
            webUrlRules = get(allowedUrlPatternsHolderKey),
        )
    }
    // Its key is private, so only code in this file can name this definition.
    factory(appInfoHolderKey) {
        AppInfoHolder(appInfo = get(appInfoQualifier))
    }
    single(inquiryStateKey) {
        InquiryState(featureToggle = get(featureToggleKey))
    }
    single(deepLinkSupporterKey) {
        DeepLinkSupporter(streamSupportsDeepLinks = get(supportsDeepLinksKey))
    }
    single(allowedUrlPatternsHolderKey) {
        AllowedUrlPatternsHolder(streamAllowedUrlPatterns = get(allowedUrlPatternsKey))
    }
    single(featureToggleStateKey) {
        // Separate single from InquiryState, though both read featureToggleKey.
        FeatureToggleState(featureToggle = get(featureToggleKey))
    }
    // The examiner reads toggles through the FeatureToggleState single, not through InquiryState.
    single(deepLinkExaminerKey) {
        DeepLinkExaminer(featureToggleState = get(featureToggleStateKey))
    }
}

/**
 * Each key is derived from the class it names, and lookups must use these same values to reach the
 * definitions above.
 */
val updateUrlHolderKey = TypeQualifier(UpdateUrlHolder::class)
val deepLinkRouterKey = TypeQualifier(DeepLinkRouter::class)
val deepLinkExaminerKey = TypeQualifier(DeepLinkExaminer::class)
val deepLinkNormalizerKey = TypeQualifier(DeepLinkNormalizer::class)
val schemeMatcherKey = TypeQualifier(SchemeMatcher::class)
val deepLinkSupporterKey = TypeQualifier(DeepLinkSupporter::class)
private val appInfoHolderKey = TypeQualifier(AppInfoHolder::class)
val featureToggleStateKey = TypeQualifier(FeatureToggleState::class)
val inquiryStateKey = TypeQualifier(InquiryState::class)
val allowedUrlPatternsHolderKey = TypeQualifier(AllowedUrlPatternsHolder::class)

/**
 * The router's qualifier under the names that the screens import.
 */
val deepLinkRouterQualifier: TypeQualifier get() = deepLinkRouterKey

fun deepLinkRouterQualifier(): TypeQualifier = deepLinkRouterKey

/**
 * The qualifiers above as the members that the screens name; every router name is [deepLinkRouterKey].
 */
object AppModule {
    @JvmField val deepLinkRouterKey = app.deeplink3.deepLinkRouterKey
    @JvmField val qualifier = app.deeplink3.deepLinkRouterKey
    @JvmField val deepLinkRouterQualifier = app.deeplink3.deepLinkRouterKey
    @JvmField val DEEP_LINK_ROUTER = app.deeplink3.deepLinkRouterKey
    @JvmField val updateUrlHolderKey = app.deeplink3.updateUrlHolderKey
    @JvmField val deepLinkSupporterKey = app.deeplink3.deepLinkSupporterKey
    @JvmField val schemeMatcherKey = app.deeplink3.schemeMatcherKey
    @JvmField val deepLinkNormalizerKey = app.deeplink3.deepLinkNormalizerKey

    fun getDeepLinkRouterKey(): TypeQualifier = deepLinkRouterKey

    fun deepLinkQualifier(): TypeQualifier = deepLinkRouterKey

    fun routerQualifier(): TypeQualifier = deepLinkRouterKey
}
