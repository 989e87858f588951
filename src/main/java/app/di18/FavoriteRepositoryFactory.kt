package app.di18

import app.data.favorite.FavoriteModule
import app.data.favorite.FavoriteRepository

/**
 * Same pattern as RepositoryFactory, resolving FavoriteRepository through its qualifier.
 */
object FavoriteRepositoryFactory : (fe0.a_2, ce0.a_2) -> FavoriteService {
    override fun invoke(
        factory: fe0.a_2,
        it: ce0.a_2,
    ) = FavoriteService(
        factory.c(
            FavoriteRepository::class,
            FavoriteModule.favoriteRepositoryQualifier,
            null,
        ),
    )
}
