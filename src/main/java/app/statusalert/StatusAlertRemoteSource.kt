package app.statusalert

import app.core.result.Result as Result2
import app.lifecycle.restResultBuilder
import app.statusalert.api.StatusAlertService
import de.braletix.app.data.statusalert.model.StatusAlertInfo

class StatusAlertRemoteSource(private val service: StatusAlertService) {
    suspend fun getStatusAlert(): Result2<StatusAlertInfo> {
        // The call runs inside restResultBuilder's call, which produces the Result2.
        return restResultBuilder().call { service.getStatusAlert() }
    }
}
