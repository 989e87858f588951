/*
 * Registers the search data layer in a Koin module. The remote source gets the Apollo client bound
 * under sessionApolloQualifier. The DAO comes from a Room database named "db-search", and the
 * local source wraps it. The repository combines both sources under searchQualifier. Each lookup
 * of either source builds a new object.
 */
package app.data.search

import androidx.room.Room
import de.braletix.app.data.search.db.SearchDatabase
import app.lifecycle.AppModule.sessionApolloQualifier
import search.SearchDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import com.apollographql.apollo.ApolloClient

/**
 * The repository is bound under this qualifier, so lookups must pass it to find that definition.
 */
public val searchQualifier = TypeQualifier(SearchRepository::class)

// Registers the search sources, the DAO and the repository; the DAO and the repository are singletons.
public fun Module.registerModule() {
    factory<SearchRemoteSource> {
        SearchRemoteSource(
            apolloClient = get(ApolloClient::class, sessionApolloQualifier, null)
        )
    }

    single<SearchDao> {
        // The application context keeps the database from holding on to a shorter-lived context.
        Room.databaseBuilder(
            this.androidContext().applicationContext,
            SearchDatabase::class.java,
            "db-search",
        )
            .build()
            .getSearchDao()
    }

    factory<SearchLocalSource> {
        SearchLocalSource(
            searchDao = get(SearchDao::class, null, null)
        )
    }

    single<SearchRepository>(searchQualifier) {
        SearchRepository(
            localSource = get(SearchLocalSource::class, null, null),
            remoteSource = get(SearchRemoteSource::class, null, null),
        )
    }
}

/**
 * The repository's qualifier as the member that the search module names.
 */
object SearchDataModule {
    /**
     * Returns the same searchQualifier object used to bind the repository.
     */
    fun getSearchRepositoryQualifier(): TypeQualifier = searchQualifier
}
