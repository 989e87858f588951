/*
 * Koin factory that builds a StreamAllowedUrlPatternsUseCase from the settings repository; the
 * parameters holder is never read.
 */
package deeplink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier

internal object AllowedUrlPatternsFactory :
    Function2<Scope, ParametersHolder, StreamAllowedUrlPatternsUseCase> {
    override fun invoke(
        factory: Scope,
        parameters: ParametersHolder
    ): StreamAllowedUrlPatternsUseCase {
        // The repository is looked up by settingsQualifier, so one registered under another
        // qualifier is not found here.
        val settingsRepository = factory.get<SettingsRepository>(SettingsRepository::class, settingsQualifier, null)
        return StreamAllowedUrlPatternsUseCase(settingsRepository)
    }
}
