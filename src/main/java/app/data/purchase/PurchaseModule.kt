/*
 * Registers Koin definitions for the purchase data layer: a remote source on the session-qualified
 * Apollo client, a mapper, a Room-backed store, a local source and a qualified repository built
 * from both sources.
 */
package app.data.purchase

import androidx.room.Room
import app.lifecycle.AppModule.sessionApolloQualifier
import app.purchase.PurchaseGroupStore
import app.purchase3.PurchaseGroupMapper
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.purchase.db.PurchaseGroupDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * The repository is registered under this qualifier, so lookups must pass it to find it.
 */
internal val purchaseQualifier = named<PurchaseRepository>()

internal fun Module.registerPurchaseDefinitions() {

    // Remote
    factory<PurchaseRemoteSource> {
        get<ApolloClient>(sessionApolloQualifier).let(::PurchaseRemoteSource)
    }

    // Mapper
    factory<PurchaseGroupMapper> { PurchaseGroupMapper() }

    // DB
    single<PurchaseGroupStore> {
        // Declared as single so all local sources share one Room database and DAO, while the
        // factories here create a new object on each lookup.
        Room
            .databaseBuilder(
                androidContext().applicationContext,
                PurchaseGroupDatabase::class.java,
                "db-purchase-group",
            )
            .build()
            .purchaseGroupDao()
    }

    // Local
    factory<PurchaseLocalSource> {
        PurchaseLocalSource(
            dao = get(),
            mapPurchaseGroup = get(),
        )
    }

    // Repository
    factory<PurchaseRepository>(purchaseQualifier) {
        PurchaseRepository(
            local = get(),
            remote = get(),
        )
    }

}
