package app.factory

import app.mapper.ItemListMapper

/**
 * Each invoke builds a new ItemListMapper, which takes no dependencies.
 */
internal object BareSettingsFactory : s90.p_2<fe0.FactoryScope, ce0.a_2, app.mapper.ItemListMapper> {
    override fun invoke(factory: fe0.FactoryScope, parameters: ce0.a_2): app.mapper.ItemListMapper = ItemListMapper()
}
