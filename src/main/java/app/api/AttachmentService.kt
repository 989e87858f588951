package app.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AttachmentService {

    /** The answer's Location header addresses the stored file. */
    @POST("attachments")
    suspend fun postAttachment(@Header("Content-Type") contentType: String, @Body file: RequestBody): Response<Unit>
}
