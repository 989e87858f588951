package deeplink

import app.data.auth.AuthRepository
import app.data.auth.authRepositoryKey
import app.deeplink.ClaimIdExtractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkHandlerFactory : Function2<Scope, ParametersHolder, DeepLinkHandler> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): DeepLinkHandler {
        // Comes from authRepositoryKey in the auth module, so that module must be loaded, or building
        // the handler fails.
        val authRepository = factory.get<AuthRepository>(AuthRepository::class, authRepositoryKey, null)
        val claimIdFromDeepLink = factory.get<ClaimIdExtractor>(ClaimIdExtractor::class, claimIdFromDeepLinkKey, null)

        return DeepLinkHandler(
            authRepository = authRepository,
            claimIdFromDeepLink = claimIdFromDeepLink
        )
    }
}
