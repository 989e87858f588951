/*
 * Builds a LayoutMapper from the current screen width and a ScreenType resolved under
 * ServiceKeys.screenTypeQualifier.
 */
package app.factory

import app.di15.ServiceKeys
import app.display.ScreenType
import app.mapper.LayoutMapper
import app.ui.extensions.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IndexedServiceFactory : Function2<Scope, ParametersHolder, LayoutMapper> {
    /**
     * androidContext() returns the Android Context registered with Koin at start-up, and the width
     * is read from it each time invoke runs.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): LayoutMapper = LayoutMapper(
        ResourceHelper.screenWidth(factory.androidContext()),
       (factory.get(ScreenType::class, ServiceKeys.screenTypeQualifier, null))
    )
}
