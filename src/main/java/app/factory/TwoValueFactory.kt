package app.factory

import app.ui.extensions.ResourceHelper
import jd0.ContextHolder
import map.header.MapFullscreenImageMapper

/**
 * Width and height are read once per invoke and stay fixed for that instance. Width is passed
 * first.
 */
internal object TwoValueFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, MapFullscreenImageMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): MapFullscreenImageMapper = MapFullscreenImageMapper(
        ResourceHelper.screenWidth(ContextHolder.context(factory)),
        ResourceHelper.screenHeight(ContextHolder.context(factory))
    )
}
