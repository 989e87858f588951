/*
 * Koin factory that resolves the SettingsRepository bound under settingsQualifier and builds a
 * StreamSupportsDeepLinksUseCase from it; the parameters are ignored.
 */
package deeplink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier

internal object SupportsDeepLinksFactory :
    Function2<Scope, ParametersHolder, StreamSupportsDeepLinksUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): StreamSupportsDeepLinksUseCase {
        // Resolution fails if no repository is registered under settingsQualifier.
        val settingsRepository = factory.get<SettingsRepository>(SettingsRepository::class, settingsQualifier, null)
        return StreamSupportsDeepLinksUseCase(settingsRepository)
    }
}
