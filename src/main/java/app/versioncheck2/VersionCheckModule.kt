/*
 * Registers Koin factories: one builds the remote source on the session Apollo client, and the
 * other builds the repository from app info and that source.
 */
package app.versioncheck2

import app.info2.AppInfo
import app.lifecycle.AppModule.sessionApolloQualifier
import app.di15.appInfoQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import com.apollographql.apollo.ApolloClient

// Qualifier under which the repository is registered.
val scope = TypeQualifier(VersionCheckRepository::class)

fun Module.registerModule() {
    factory {
        val apollo = get<ApolloClient>(sessionApolloQualifier)
        VersionCheckRemoteSource(apollo)
    }
    // Lookups of the repository must pass the scope qualifier.
    factory(scope) {
        val appInfo = get<AppInfo>(appInfoQualifier)
        val remote = get<VersionCheckRemoteSource>()
        VersionCheckRepository(appInfo, remote)
    }
}
