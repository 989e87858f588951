/*
 * Koin factory that returns a new ClaimIdDeepLinkChecker on every call, using neither the scope
 * nor the parameters.
 */
package deeplink

import app.deeplink.ClaimIdDeepLinkChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkParserFactory : Function2<Scope, ParametersHolder, ClaimIdDeepLinkChecker> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ClaimIdDeepLinkChecker {
        return ClaimIdDeepLinkChecker()
    }
}
