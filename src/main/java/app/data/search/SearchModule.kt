package app.data.search

import androidx.room.i0_2
import de.braletix.app.data.search.db.SearchDatabase
import app.lifecycle.sessionApolloQualifier
import jp.SearchDao
import com.apollographql.apollo.ApolloClient

public val searchQualifier = de0.d_2(SearchRepository::class)

// Registers the search sources, the DAO and the repository; the DAO and the repository are singletons.
public fun be0.a_2.registerModule() {
    val remoteScope = ee0.c_2.e.a()
    val remoteDefinition = xd0.a_2(
        remoteScope,
        SearchRemoteSource::class,
        null,
        {
            // Resolves the client registered under sessionApolloQualifier, not an unqualified one.
            SearchRemoteSource(
                apolloClient = c(ApolloClient::class, sessionApolloQualifier, null)
            )
        },
        xd0.d_2.Factory,
        emptyList(),
    )
    val remoteFactory = zd0.a_2(remoteDefinition)
    this.f(xd0.b_2.a(remoteDefinition.b(), null, remoteScope), remoteFactory)

    val daoDefinition = xd0.a_2(
        ee0.c_2.e.a(),
        SearchDao::class,
        null,
        {
            // One database file, "db-search", opened on the application context; Singleton keeps a
            // single instance.
            i0_2.a(
                jd0.b_2.b(this).applicationContext,
                SearchDatabase::class.java,
                "db-search",
            )
                .d()
                .getSearchDao()
        },
        xd0.d_2.Singleton,
        emptyList(),
    )
    val daoFactory = zd0.d_2(daoDefinition)
    this.f(xd0.b_2.a(daoDefinition.b(), null, ee0.c_2.e.a()), daoFactory)
    // Only the singleton factories go into this list, and only when a() is true.
    if (this.a()) {
        this.b().add(daoFactory)
    }

    val localScope = ee0.c_2.e.a()
    val localDefinition = xd0.a_2(
        localScope,
        SearchLocalSource::class,
        null,
        {
            // Factory scope: each request gets a new source wrapping the shared DAO.
            SearchLocalSource(
                searchDao = c(SearchDao::class, null, null)
            )
        },
        xd0.d_2.Factory,
        emptyList(),
    )
    val localFactory = zd0.a_2(localDefinition)
    this.f(xd0.b_2.a(localDefinition.b(), null, localScope), localFactory)

    val repositoryDefinition = xd0.a_2(
        ee0.c_2.e.a(),
        SearchRepository::class,
        searchQualifier,
        {
            SearchRepository(
                searchLocalSource = c(SearchLocalSource::class, null, null),
                searchRemoteSource = c(SearchRemoteSource::class, null, null),
            )
        },
        xd0.d_2.Singleton,
        emptyList(),
    )
    val repositoryFactory = zd0.d_2(repositoryDefinition)
    // Registered under searchQualifier, so lookups must pass the same qualifier.
    this.f(xd0.b_2.a(repositoryDefinition.b(), searchQualifier, ee0.c_2.e.a()), repositoryFactory)
    if (this.a()) {
        this.b().add(repositoryFactory)
    }
}
