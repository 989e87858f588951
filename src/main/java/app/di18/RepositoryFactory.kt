/*
 * Koin factory function that builds an EntryLoader, resolving PinboardRepository from the scope
 * with PinboardModule.module as qualifier and no parameters; the passed parameters are unused.
 */
package app.di18

import app.pinboard.di.PinboardModule
import app.pinboard.di.PinboardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : (Scope, ParametersHolder) -> EntryLoader {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder,
    ) =
        EntryLoader(
            factory.get(
                PinboardRepository::class,
                PinboardModule.module,
                null,
            ),
        )
}
