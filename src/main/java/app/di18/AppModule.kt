/*
 * Registers Koin factory bindings for EntryLoader and FavoriteService under type qualifiers, built
 * by the two factory objects, and re-exposes those qualifiers through an object for lookup.
 */
package app.di18

import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val entryLoaderKey = TypeQualifier(EntryLoader::class)
val favoriteServiceKey = TypeQualifier(FavoriteService::class)

fun Module.registerDependencies() {
    // A factory binding builds a fresh instance on every lookup.
    factory(
        entryLoaderKey,
        RepositoryFactory,
    )

    factory(
        favoriteServiceKey,
        FavoriteRepositoryFactory,
    )
}

/**
 * The keys above as the members that the modules name.
 */
object AppModule {
    val entryLoaderKey: TypeQualifier get() = app.di18.entryLoaderKey
    val favoriteServiceKey: TypeQualifier get() = app.di18.favoriteServiceKey
}
