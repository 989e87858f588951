/*
 * Declares the Retrofit calls for password sign-in, business sign-in and registration, each tagged
 * with the same header.
 */
package app.data.auth.service

import de.braletix.app.data.auth.model.AuthResponse
import de.braletix.app.data.auth.model.Registration
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Sign-in and registration. The sign-in form is the one SilentLoginInterceptor sends; a 202 from
 * registration is polled by StatusPollInterceptor.
 */
interface AuthService {

    /**
     * Posts a form-encoded username and password, with grant_type defaulting to "password", and
     * returns the parsed AuthResponse.
     */
    @FormUrlEncoded
    @Headers("No-Auth-Required: 1")
    @POST("auth")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): AuthResponse

    /**
     * Sends the same form as login to the "auth-b2b" path.
     */
    @FormUrlEncoded
    @Headers("No-Auth-Required: 1")
    @POST("auth-b2b")
    suspend fun businessLogin(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): AuthResponse

    /**
     * Returns Unit, so any response body is dropped, and as a Retrofit suspend call a non-2xx
     * status throws.
     */
    @Headers("No-Auth-Required: 1")
    @POST("users")
    suspend fun register(@Body registration: Registration)
}
