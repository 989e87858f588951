package rest

import de.braletix.app.data.inquiry.model.Inquiry
import retrofit2.http.GET

/** The inquiry calls that go over REST rather than GraphQL. */
interface RestService {

    @GET("inquiries")
    suspend fun getMailInquiries(): List<Inquiry>
}
