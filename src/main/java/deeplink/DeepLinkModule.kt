/*
 * Declares one TypeQualifier per deep-link type and registers a Koin factory for each under that
 * qualifier, so consumers must request each type with the matching key.
 */
package deeplink

import app.deeplink.ClaimIdDeepLinkChecker
import app.deeplink.ClaimIdExtractor
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val claimIdFromDeepLinkKey = TypeQualifier(ClaimIdExtractor::class)
val deepLinkParserKey = TypeQualifier(ClaimIdDeepLinkChecker::class)
val deepLinkHandlerKey = TypeQualifier(DeepLinkHandler::class)
val allowedUrlPatternsKey = TypeQualifier(StreamAllowedUrlPatternsUseCase::class)
val supportsDeepLinksKey = TypeQualifier(StreamSupportsDeepLinksUseCase::class)
val updateTargetUrlKey = TypeQualifier(StreamUpdateTargetUrlUseCase::class)

/**
 * These are factory definitions rather than single ones, so every lookup builds a new instance;
 * this is called on a Module while it is being declared.
 */
fun Module.registerUseCases() {
    factory<ClaimIdExtractor>(claimIdFromDeepLinkKey, ClaimIdFromDeepLinkFactory)
    // Registers the checker that ClaimIdFromDeepLinkFactory resolves by deepLinkParserKey.
    factory<ClaimIdDeepLinkChecker>(deepLinkParserKey, DeepLinkParserFactory)
    factory<DeepLinkHandler>(deepLinkHandlerKey, DeepLinkHandlerFactory)
    factory<StreamAllowedUrlPatternsUseCase>(allowedUrlPatternsKey, AllowedUrlPatternsFactory)
    factory<StreamSupportsDeepLinksUseCase>(supportsDeepLinksKey, SupportsDeepLinksFactory)
    factory<StreamUpdateTargetUrlUseCase>(updateTargetUrlKey, UpdateTargetUrlFactory)
}
