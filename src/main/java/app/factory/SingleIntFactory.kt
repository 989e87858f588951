package app.factory

import app.mapper.SegmentBarMapper
import jd0.ContextHolder
import app.ui.extensions.ResourceHelper

/**
 * Screen width is captured once per invoke and stays fixed for that instance.
 */
internal object SingleIntFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.SegmentBarMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.SegmentBarMapper = SegmentBarMapper((ResourceHelper.screenWidth(ContextHolder.context(factory))))
}
