/*
 * Queries the backend over Apollo for whether a newer version exists, sending this Android app's
 * package name, version name and build number with the live release stage.
 */
package app.versioncheck2

import app.core.result.Result as Result2
import app.info2.AppInfo
import app.network.graphql.newBuilder
import app.versioncheck.GetVersionCheckQuery
import de.braletix.app.data.graphql.type.Platform
import de.braletix.app.data.graphql.type.ReleaseStage
import de.braletix.app.data.versioncheck.VersionCheckFailure
import com.apollographql.apollo.ApolloClient

class VersionCheckRemoteSource(private val apollo: ApolloClient)  {

    suspend fun checkForNewVersion(
        appInfo: AppInfo,
    ): Result2<GetVersionCheckQuery.VersionCheck> {
        // The builder turns the query into a result, with VersionCheckFailure as the failure it
        // supplies, then maps a successful response down to its versionCheck field.
        return newBuilder()
            .setFailureProvider { VersionCheckFailure }
            .query {
                apollo.query(
                    GetVersionCheckQuery(
                        platform = Platform.ANDROID,
                        appId = appInfo.getPackageName(),
                        version = appInfo.getVersionName(),
                        buildVersion = appInfo.getBuildNumber(),
                        buildType = ReleaseStage.LIVE,
                    )
                )
            }
            .map { it.versionCheck }
    }
}
