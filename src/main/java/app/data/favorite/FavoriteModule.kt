/*
 * Registers the favorites data layer with Koin: two Room daos, a queue with its scheduler, the
 * local and remote sources and, built from those two, the repository. Singles are built once per
 * container, factories anew on each injection.
 */
package app.data.favorite

import androidx.room.Room
import androidx.work.WorkManager
import app.database.DatabaseMigrations
import app.database.migrations.Migrations
import app.favorite.queue.FavoriteQueue
import app.favorite.queue.FavoriteQueueScheduler
import app.lifecycle.AppModule.sessionApolloQualifier
import de.braletix.app.data.favorite.db.FavoriteDatabase
import de.braletix.app.data.favorite.queue.db.FavoriteQueueDatabase
import favorite.sync.FavoriteMapper
import favorite.sync.QueueEntryFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Must be passed to get() to resolve the repository single below; an unqualified lookup does not
 * match it.
 */
val favoriteRepositoryQualifier = TypeQualifier(FavoriteRepository::class)

fun Module.favoriteDataModule() {
    // Built once per container; only the dao from favoriteDao() is bound, not the database itself.
    single {
        Room.databaseBuilder(
            androidContext().applicationContext,
            FavoriteDatabase::class.java,
            "db-favorites"
        )
            .addMigrations(Migrations.favoritesPinboardMigration)
            .build()
            .favoriteDao()
    }

    single {
        Room.databaseBuilder(
            androidContext().applicationContext,
            FavoriteQueueDatabase::class.java, "db-favorite-queue"
        )
            .addMigrations(DatabaseMigrations.Migration)
            .build()
            .queueDao()
    }

    factory {
        FavoriteLocalSource(get())
    }
    factory {
        FavoriteQueueScheduler(WorkManager.getInstance(androidContext().applicationContext))
    }
    // A single, so every FavoriteRemoteSource made by the factory below shares this one queue.
    single {
        FavoriteQueue(
            apollo = get(sessionApolloQualifier),
            dao = get(),
            scheduler = get()
        )
    }
    factory { QueueEntryFactory() }
    // A new FavoriteMapper is made on each injection instead of being resolved from Koin.
    factory {
        FavoriteRemoteSource(
            apollo = get(sessionApolloQualifier),
            mapFavorites = FavoriteMapper(),
            queue = get(),
            mapQueueEntry = get()
        )
    }

    single(favoriteRepositoryQualifier) {
        FavoriteRepository(
            localSource = get(), remoteSource = get()
        )
    }
}

/**
 * The qualifier above as the members that the modules name.
 */
object FavoriteModule {
    @JvmField val favoriteRepositoryQualifier: TypeQualifier = app.data.favorite.favoriteRepositoryQualifier

    fun getFavoriteRepositoryQualifier(): TypeQualifier = favoriteRepositoryQualifier
}
