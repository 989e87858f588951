/*
 * Creates a new ItemListMapper on each invoke, taking nothing from the Koin scope or from the call
 * parameters.
 */
package app.factory

import app.mapper.ItemListMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BareSettingsFactory : Function2<Scope, ParametersHolder, app.mapper.ItemListMapper> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): app.mapper.ItemListMapper = ItemListMapper()
}
