package app.di18

/**
 * Both keys are top-level values, created once and shared by every reference to them.
 */
val repositoryKey = de0.d_2(EntryLoader::class)
val favoriteKey = de0.d_2(FavoriteService::class)

fun be0.a_2.registerDependencies() {
    factory(
        repositoryKey,
        RepositoryFactory,
    )

    factory(
        favoriteKey,
        FavoriteRepositoryFactory,
    )
}
