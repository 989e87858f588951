package app.factory

import app.di15.ServiceKeys
import app.display.ScreenType
import app.mapper.LayoutMapper
import app.ui.extensions.ResourceHelper
import jd0.ContextHolder

/**
 * Screen width is read once per invoke. ScreenType comes from the container under
 * resourceLoaderQualifier.
 */
internal object IndexedServiceFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, LayoutMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): LayoutMapper = LayoutMapper(
        ResourceHelper.screenWidth(ContextHolder.context(factory)),
       (factory.get(ScreenType::class, ServiceKeys.resourceLoaderQualifier, null))
    )
}
