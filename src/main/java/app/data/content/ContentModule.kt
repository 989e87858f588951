/*
 * Registers content dependencies in Koin: a remote source on the session Apollo client, one shared
 * cache, and one repository built from both.
 */
package app.data.content

import app.cache.Cache
import app.lifecycle.AppModule.sessionApolloQualifier
import com.apollographql.apollo.ApolloClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named

val contentRepositoryQualifier = named<ContentRepository>()
val contentCacheQualifier = named<Cache>()

fun Module.contentModule() {
    factory {
        val sessionKey = sessionApolloQualifier
        ContentRemoteSource(get<ApolloClient>(sessionKey))
    }
    single(contentCacheQualifier) { Cache() }
    single(contentRepositoryQualifier) {
        // The unqualified get() resolves the factory above, so this singleton keeps one remote
        // source.
        ContentRepository(get(contentCacheQualifier), get())
    }
}

/**
 * The qualifiers above as the members that the modules name.
 */
object ContentModule {
    val repositoryDefinition get() = contentRepositoryQualifier
}
