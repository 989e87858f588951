/*
 * Registers news in Koin: each lookup builds a new NewsRemoteSource, while one NewsRepository is
 * shared under newsRepositoryKey.
 */
package app.news

import app.lifecycle.AppModule
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val newsRepositoryKey = TypeQualifier(NewsRepository::class)

fun Module.getModule() {
    factory {
        NewsRemoteSource(this.get(qualifier = AppModule.sessionApolloQualifier))
    }
    single(qualifier = newsRepositoryKey) {
        NewsRepository(newsRemoteSource = this.get())
    }
}
