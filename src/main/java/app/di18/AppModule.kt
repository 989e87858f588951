package app.di18

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Both keys are top-level values, created once and shared by every reference to them.
 */
val repositoryKey = TypeQualifier(EntryLoader::class)
val favoriteKey = TypeQualifier(FavoriteService::class)

fun Module.registerDependencies() {
    factory(
        repositoryKey,
        RepositoryFactory,
    )

    factory(
        favoriteKey,
        FavoriteRepositoryFactory,
    )
}
