/*
 * Registers in a Koin module the bindings that build the store repository from a local and a
 * remote source. Mappers and sources are factories, so each lookup builds a new one, while the
 * Room DAO and the repository are singletons kept for the container's life. Resolving the
 * repository pulls the local source, which in turn pulls the DAO, a qualified JSON serializer,
 * qualified preferences and both mappers, and the remote source, which pulls the session Apollo
 * client. The repository sits under a type qualifier, so lookups must pass it.
 */
package app.data.store

import android.content.SharedPreferences
import androidx.room.Room
import app.lifecycle.getGraphQlSerializerKey
import app.lifecycle.AppModule.sessionApolloQualifier
import app.prefs.getStorePrefs
import app.store.mapper.OpeningInfoMapper
import app.store.mapper.StoreMapper
import de.braletix.app.data.store.db.StoreDatabase
import io.ApolloJsonSerializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.store.StoreRepository as StoreDao
import com.apollographql.apollo.ApolloClient
import solnevan.StoreMigrations

/**
 * Built once from the repository class, so getQualifier and ModuleDefinitions.qualifier hand out
 * this same instance.
 */
private val qualifier: TypeQualifier = TypeQualifier(StoreRepository::class)

public fun getQualifier(): TypeQualifier = qualifier

public fun Module.defineModule() {
    factory<OpeningInfoMapper> {
        OpeningInfoMapper()
    }

    factory<StoreRemoteSource> {
        // Takes the client bound under sessionApolloQualifier, not an unqualified client.
        val apolloClient: ApolloClient = get<ApolloClient>(
            ApolloClient::class,
            sessionApolloQualifier,
            null
        )
        StoreRemoteSource(apolloClient)
    }

    factory<StoreMapper> {
        StoreMapper()
    }

    single<StoreDao> {
        // Single, so one database is opened per container; Room chains the migrations, so a
        // database stored at version 3 is upgraded through 3→4, 4→5 and 5→6 when opened.
        val storeDatabase: StoreDatabase = Room.databaseBuilder(
            androidContext().applicationContext,
            StoreDatabase::class.java,
            "db-store"
        ).addMigrations(StoreMigrations.migration1To2)
            .addMigrations(StoreMigrations.migration2To3)
            .addMigrations(StoreMigrations.migration3To4)
            .addMigrations(StoreMigrations.migration4To5)
            .addMigrations(StoreMigrations.migration5To6)
            .build()
        storeDatabase.getStoreDao()
    }

    factory<StoreLocalSource> {
        // Looked up with no qualifier, matching the unqualified single above.
        val dao: StoreDao = get<StoreDao>(StoreDao::class, null, null)
        val jsonSerializer: ApolloJsonSerializer =
            get<ApolloJsonSerializer>(
                ApolloJsonSerializer::class,
                getGraphQlSerializerKey(),
                null
            )
        val storePrefs: SharedPreferences =
            get<SharedPreferences>(
                SharedPreferences::class,
                getStorePrefs(),
                null
            )
        val openingInfoMapper: OpeningInfoMapper =
            get<OpeningInfoMapper>(OpeningInfoMapper::class, null, null)
        val storeMapper: StoreMapper =
            get<StoreMapper>(StoreMapper::class, null, null)
        StoreLocalSource(
            dao = dao,
            serializer = jsonSerializer,
            storePrefs = storePrefs,
            mapOpeningInfo = openingInfoMapper,
            mapStore = storeMapper
        )
    }

    // Bound under the qualifier, so a lookup without it will not reach this repository.
    single<StoreRepository>(qualifier) {
        val localSource: StoreLocalSource =
            get<StoreLocalSource>(StoreLocalSource::class, null, null)
        val remoteSource: StoreRemoteSource =
            get<StoreRemoteSource>(StoreRemoteSource::class, null, null)
        StoreRepository(
            local = localSource,
            remote = remoteSource
        )
    }
}

/**
 * The repository's qualifier as the member that the modules name.
 */
object ModuleDefinitions {
    /**
     * Reads through getQualifier on each access, always the top-level instance.
     */
    val qualifier: TypeQualifier get() = getQualifier()
}
