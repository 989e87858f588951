/*
 * Builds a MapFullscreenImageMapper from the screen width and height, both read through the
 * Android Context that Koin holds.
 */
package app.factory

import app.ui.extensions.ResourceHelper
import map.header.MapFullscreenImageMapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TwoValueFactory : Function2<Scope, ParametersHolder, MapFullscreenImageMapper> {
    /**
     * Both values come from the same helper, so only their position tells them apart: width goes
     * first, height second.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): MapFullscreenImageMapper = MapFullscreenImageMapper(
        ResourceHelper.screenWidth(factory.androidContext()),
        ResourceHelper.screenHeight(factory.androidContext())
    )
}
