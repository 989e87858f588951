/*
 * Registers the instore data layer in a Koin module. The repository is assembled from remote and
 * local sources, and the remote source uses the session Apollo client. The local source sits on a
 * Room DAO. The DAO is the only singleton, and the database object itself is never registered. The
 * repository, both sources and the three mappers are factories, so each lookup builds a new
 * instance.
 */
package instore

import androidx.room.Room
import app.instore.mapper.InstoreSearchMapper
import app.instore.mapper.SectionEntityMapper
import app.instore.mapper.StoreSectionMapper
import app.lifecycle.AppModule
import app.store3.StoreSectionsMigrations
import de.braletix.app.data.shop.instore.db.InstoreDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Qualifier under which the instore repository is registered
val instoreScope = TypeQualifier(InstoreRepository::class)

fun Module.instoreModule() {
    // Bound only under instoreScope, so a lookup must pass that qualifier to resolve the
    // repository.
    factory<InstoreRepository>(instoreScope) {
        InstoreRepository(
            remote = get(),
            local = get(),
        )
    }

    factory<InstoreRemoteSource> {
        InstoreRemoteSource(
            apollo = get(AppModule.sessionApolloQualifier),
        )
    }

    // Builds the database once and registers only the DAO it returns. The application context is
    // used so that no shorter-lived context is kept. The name is the database file name, so
    // changing it would open a different, empty database.
    single {
        Room.databaseBuilder(
            context = androidContext().applicationContext,
            klass = InstoreDatabase::class.java,
            name = "db-instore",
        )
            .addMigrations(StoreSectionsMigrations.getMigration())
            .build()
            .getInstoreDao()
    }

    factory<InstoreLocalSource> {
        InstoreLocalSource(
            instoreDao = get(),
            mapSearchEntry = get(),
            mapStoreSectionEntities = get(),
            mapStoreSections = get(),
        )
    }

    factory { InstoreSearchMapper() }
    factory { StoreSectionMapper() }
    factory { SectionEntityMapper() }
}

/**
 * The qualifier above as the member that the modules name.
 */
object InstoreModule {
    /**
     * A getter that forwards to the top-level value, so both names always give the same qualifier
     * object.
     */
    val instoreScope: TypeQualifier get() = instore.instoreScope
}
