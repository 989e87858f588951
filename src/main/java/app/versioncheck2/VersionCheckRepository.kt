/*
 * Holds the app info so callers can ask for a version check without arguments; the call goes
 * straight to the remote source.
 */
package app.versioncheck2

import app.core.result.Result as Result2
import app.info2.AppInfo
import app.versioncheck.GetVersionCheckQuery

class VersionCheckRepository(
    private val appInfo: AppInfo,
    private val remote: VersionCheckRemoteSource,
) {

    suspend fun checkForNewVersion(): Result2<GetVersionCheckQuery.VersionCheck> {
        return remote.checkForNewVersion(appInfo)
    }

}
