/*
 * Retrofit call: a GET to status-alert, sent with the header No-Auth-Required: 1 and parsed into
 * StatusAlertInfo.
 */
package app.statusalert.api

import de.braletix.app.data.statusalert.model.StatusAlertInfo
import retrofit2.http.GET
import retrofit2.http.Headers

interface StatusAlertService {

    @Headers("No-Auth-Required: 1")
    @GET("status-alert")
    suspend fun getStatusAlert(): StatusAlertInfo
}
