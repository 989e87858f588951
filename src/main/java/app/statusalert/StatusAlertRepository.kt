/*
 * Passes the status alert request straight to the remote source and returns its Result unchanged.
 */
package app.statusalert

import app.core.result.Result as Result2
import de.braletix.app.data.statusalert.model.StatusAlertInfo

class StatusAlertRepository(private val remote: StatusAlertRemoteSource) {

    suspend fun fetchStatusAlert(): Result2<StatusAlertInfo> {
        return remote.getStatusAlert()
    }
}
