package app.dorsatro

import de.braletix.app.data.dorsatro.DorsaTroResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/** Reads a registration's processing status from the status URL the registration answered with. */
interface NavigatorWrapper {

    @Headers("No-Auth-Required: 1")
    @GET
    suspend fun checkStatus(@Url statusUrl: String): DorsaTroResponse
}
