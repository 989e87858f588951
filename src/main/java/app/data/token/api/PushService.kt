/*
 * Registers and deletes this device's push token on the "push-token" path.
 */
package app.data.token.api

import de.braletix.app.data.push.model.PushToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT

interface PushService {

    @PUT("push-token")
    suspend fun registerToken(@Body token: PushToken)

    /**
     * Returns the raw Response, so a non-2xx status reaches the caller instead of being thrown.
     */
    @DELETE("push-token")
    suspend fun deleteTokens(): Response<Unit>
}
