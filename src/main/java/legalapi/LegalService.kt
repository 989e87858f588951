package legalapi

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface LegalService {

    /** [url] is a legal document's full address from the settings. */
    @Headers("No-Auth-Required: 1")
    @GET
    suspend fun fetchPage(@Url url: String): ResponseBody
}
