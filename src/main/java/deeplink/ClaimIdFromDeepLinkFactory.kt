/*
 * Koin factory that wraps a newly resolved ClaimIdDeepLinkChecker in a ClaimIdExtractor, ignoring
 * any passed parameters.
 */
package deeplink

import app.deeplink.ClaimIdDeepLinkChecker
import app.deeplink.ClaimIdExtractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClaimIdFromDeepLinkFactory : Function2<Scope, ParametersHolder, ClaimIdExtractor> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ClaimIdExtractor {
        // deepLinkParserKey is bound to DeepLinkParserFactory in registerUseCases, so each call
        // gets a new checker.
        val deepLinkParser = factory.get<ClaimIdDeepLinkChecker>(ClaimIdDeepLinkChecker::class, deepLinkParserKey, null)
        return ClaimIdExtractor(deepLinkParser)
    }
}
