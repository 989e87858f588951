package app.deeplink3

import auth.AuthKeys.cacheStoreKey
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
import featuretoggle.storeIdKey
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the deep link definitions in this module.
 */
fun Module.defineModule() {
    factory { DeepLinkRewriter() }
    factory(wrapperKey) { DeepLinkNormalizer(get()) }
    factory(controllerKey) { SchemeMatcher(get()) }
    factory(helperClientKey) { MemberInvitationCodeParser() }
    single(applicationKey) {
        // The application context keeps this singleton from holding on to an Activity.
        AppHolder(androidContext().applicationContext, get(updateTargetUrlKey))
    }
    // A new router each time; its state, supporter, examiner and helper holder are singles shared
    // by every router. Definitions below resolve at lookup, so order here doesn't matter.
    factory(viewModelKey) {
        DeepLinkRouter(
            appUpdater = get(applicationKey),
            credentialsValidator = get(zipCodeRepositoryKey),
            deepLinkExaminer = get(serviceKey),
            deepLinkSupporter = get(supporterKey),
            encoding = get(uriCodecQualifier),
            inquiryState = get(localKey),
            isAuthorized = get(cacheStoreKey),
            isClaimIdDeepLink = get(deepLinkParserKey),
            mapDeepLink = get(wrapperKey),
            parseMemberInvitationCode = get(helperClientKey),
            permissionDeepLinkResolver = get(resolverType),
            webUrlRules = get(helperKey),
        )
    }
    factory(remoteKey) {
        AppInfoHolder(appInfo = get(appInfoQualifier))
    }
    single(localKey) {
        InquiryState(featureToggle = get(storeIdKey))
    }
    single(supporterKey) {
        DeepLinkSupporter(streamSupportsDeepLinks = get(supportsDeepLinksKey))
    }
    single(helperKey) {
        HelperHolder(pageId = get(allowedUrlPatternsKey))
    }
    single(useCaseKey) {
        // Separate single from InquiryState, though both read storeIdKey.
        FeatureToggleState(featureToggle = get(storeIdKey))
    }
    single(serviceKey) {
        DeepLinkExaminer(featureToggleState = get(useCaseKey))
    }
}

/**
 * Lookups must pass the same qualifier used at registration, or Koin finds no definition.
 */
val applicationKey = TypeQualifier(AppHolder::class)
val viewModelKey = TypeQualifier(DeepLinkRouter::class)
val serviceKey = TypeQualifier(DeepLinkExaminer::class)
val wrapperKey = TypeQualifier(DeepLinkNormalizer::class)
val controllerKey = TypeQualifier(SchemeMatcher::class)
val supporterKey = TypeQualifier(DeepLinkSupporter::class)
/**
 * Private, so only this file can resolve AppInfoHolder.
 */
private val remoteKey = TypeQualifier(AppInfoHolder::class)
val useCaseKey = TypeQualifier(FeatureToggleState::class)
val localKey = TypeQualifier(InquiryState::class)
val helperKey = TypeQualifier(HelperHolder::class)

/**
 * The router's qualifier under the names that the screens import.
 */
val deepLinkRouterQualifier: TypeQualifier get() = viewModelKey

fun deepLinkRouterQualifier(): TypeQualifier = viewModelKey

/**
 * The qualifiers above as the members that the screens name; every router name is [viewModelKey].
 */
object AppModule {
    @JvmField val viewModelKey = app.deeplink3.viewModelKey
    @JvmField val qualifier = app.deeplink3.viewModelKey
    @JvmField val deepLinkRouterQualifier = app.deeplink3.viewModelKey
    @JvmField val DEEP_LINK_ROUTER = app.deeplink3.viewModelKey
    @JvmField val applicationKey = app.deeplink3.applicationKey
    @JvmField val supporterKey = app.deeplink3.supporterKey
    @JvmField val controllerKey = app.deeplink3.controllerKey
    @JvmField val wrapperKey = app.deeplink3.wrapperKey

    fun getViewModelKey(): TypeQualifier = viewModelKey

    fun deepLinkQualifier(): TypeQualifier = viewModelKey

    fun routerQualifier(): TypeQualifier = viewModelKey
}
