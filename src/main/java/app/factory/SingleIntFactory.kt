/*
 * Builds a SegmentBarMapper from the screen width, which is read through the Android Context held
 * by Koin each time invoke runs.
 */
package app.factory

import app.mapper.SegmentBarMapper
import app.ui.extensions.ResourceHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleIntFactory : Function2<Scope, ParametersHolder, app.mapper.SegmentBarMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.SegmentBarMapper = SegmentBarMapper((ResourceHelper.screenWidth(factory.androidContext())))
}
