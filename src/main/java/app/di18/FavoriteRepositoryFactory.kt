/*
 * Koin factory function that builds a FavoriteService by resolving FavoriteRepository from the
 * scope under the favorite-repository qualifier, passing no parameters on.
 */
package app.di18

import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FavoriteRepositoryFactory : (Scope, ParametersHolder) -> FavoriteService {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder,
    ) = FavoriteService(
        factory.get(
            FavoriteRepository::class,
            FavoriteModule.favoriteRepositoryQualifier,
            null,
        ),
    )
}
