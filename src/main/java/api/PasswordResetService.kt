/*
 * Posts a password reset as the request body, marked with a No-Auth-Required header.
 */
package api

import de.braletix.app.data.auth.model.PasswordReset
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PasswordResetService {

    @Headers("No-Auth-Required: 1")
    @POST("password-reset")
    suspend fun doPasswordReset(@Body passwordReset: PasswordReset)
}
