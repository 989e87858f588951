package app.mock

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response.Builder as HttpResponse

/**
 * Answers every request with a server error, so the app's backend-error handling can be tried.
 */
class TriggerBackendErrorScenario : MockResponse(
    name = "Szenario - Jede Anfrage liefert einen Backend-Fehler",
    preferencesKey = "scenarioTriggerBackendError",
    categoryName = "Error",
) {
    override fun resolve(context: Context, data: RequestData): HttpResponse =
        "{}".respond(
            code = 500,
            mediaType = "application/json; charset=utf-8".toMediaType(),
            message = "Mocked backend error",
            protocol = Protocol.HTTP_2,
        )
}
