/*
 * Wires the shopping list layer into Koin. Two Room databases, each built once, supply the list
 * DAO and the queue DAO, while the mappers, merger and scheduler are created anew on every lookup.
 * A queue, a local source, an Apollo remote source and the scheduler feed a single repository that
 * is bound under a qualifier.
 */
package app.data.shopping

import androidx.room.Room
import androidx.work.WorkManager
import app.lifecycle.AppModule
import app.products.migration.ProductMigrations
import app.shoppinglist.ShoppingListDao
import app.shoppinglist.mapper.ProductMapper
import app.shoppinglist.mapper.ShoppingListItemMapper
import app.shoppinglist.mapper.ShoppingListQueueMapper
import app.shoppinglist2.ShoppingListMigrations
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.shop.shoppinglist.db.ShoppingListDatabase
import de.braletix.app.data.shop.shoppinglist.queue.db.ShoppingListQueueDao
import de.braletix.app.data.shop.shoppinglist.queue.db.ShoppingListQueueDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import shoppinglist.sync.EntryMerger
import shoppinglist.sync.ShoppingListQueue
import shoppinglist.sync.SyncScheduler

/**
 * Callers must resolve the repository with this qualifier, because it is bound only under it.
 */
val shoppingListQualifier: TypeQualifier = TypeQualifier(ShoppingListRepository::class)

fun Module.registerModule() {

    single<ShoppingListDao> {
        // Migrations 1→2 and 2→3 let an existing file upgrade step by step, and if a stored
        // version has no migration path, Room fails at open.
        val shoppingListDatabase =
            Room.databaseBuilder(
                androidContext().applicationContext,
                ShoppingListDatabase::class.java,
                "db-shopping-list",
            )
                .addMigrations(ProductMigrations.migration1To2)
                .addMigrations(ProductMigrations.migration2To3)
                .build()

        shoppingListDatabase.shoppingListDao()
    }

    // This database has its own file and migration set, so queue schema versions change apart from
    // the list database.
    single<ShoppingListQueueDao> {
        val shoppingListQueueDatabase =
            Room.databaseBuilder(
                androidContext().applicationContext,
                ShoppingListQueueDatabase::class.java,
                "db-shopping-list-queue",
            )
                .addMigrations(ShoppingListMigrations.MIGRATION_DB_VERSION_1_TO_VERSION_2)
                .build()

        shoppingListQueueDatabase.getQueueDao()
    }

    factory<SyncScheduler> {
        SyncScheduler(WorkManager.getInstance(androidContext().applicationContext))
    }

    factory { ProductMapper() }

    factory { ShoppingListQueueMapper() }

    factory { ShoppingListItemMapper() }

    factory { EntryMerger() }

    single { ShoppingListQueue(get(), get(), get(), get()) }

    factory<ShoppingListLocalSource> { ShoppingListLocalSource(get(), get(), get()) }

    single<ShoppingListRemoteSource> {
        // Takes the Apollo client bound under the session qualifier, not an unqualified one.
        ShoppingListRemoteSource(get<ApolloClient>(AppModule.sessionApolloQualifier))
    }

    // Built once on first lookup, so the factory-made local source and scheduler it receives live
    // as long as it does.
    single(shoppingListQualifier) {
        ShoppingListRepository(
            remote = get<ShoppingListRemoteSource>(),
            local = get<ShoppingListLocalSource>(),
            queue = get<ShoppingListQueue>(),
            queueScheduler = get<SyncScheduler>(),
        )
    }

}

/**
 * The qualifier above as the member that the modules name.
 */
object ShoppingListModule {
    /**
     * Reads the top-level value, so both names give the same instance.
     */
    val shoppingListQualifier: TypeQualifier get() = app.data.shopping.shoppingListQualifier
}
