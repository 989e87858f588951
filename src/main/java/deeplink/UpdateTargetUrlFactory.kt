/*
 * Koin factory that builds a StreamUpdateTargetUrlUseCase around the SettingsRepository resolved
 * under settingsQualifier, without reading the parameters holder.
 */
package deeplink

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.prefs.SettingsRepository
import app.data.prefs.settingsQualifier

internal object UpdateTargetUrlFactory :
    Function2<Scope, ParametersHolder, StreamUpdateTargetUrlUseCase> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): StreamUpdateTargetUrlUseCase {
        // This is the same qualified lookup as the other two settings factories, so changing
        // settingsQualifier affects all three.
        val settingsRepository = factory.get<SettingsRepository>(SettingsRepository::class, settingsQualifier, null)
        return StreamUpdateTargetUrlUseCase(settingsRepository)
    }
}
