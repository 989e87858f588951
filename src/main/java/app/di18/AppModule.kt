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

/**
 * The keys above as the members that the modules name.
 */
object AppModule {
    val repositoryKey: TypeQualifier get() = app.di18.repositoryKey
    val favoriteKey: TypeQualifier get() = app.di18.favoriteKey
}
