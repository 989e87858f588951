/*
 * Answers SendBathSolutionRequestMutation with the text of the sendBathSolutionError.json asset on
 * every call. Other operations and a null asset read yield null.
 */
package app.mock

import android.content.Context
import app.belletor.SendBathSolutionRequestMutation
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

object SendBathSolutionErrorScenario : MockResponse(
  name = "Bad solution request failure",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != SendBathSolutionRequestMutation.OPERATION_NAME.name()) {
      return null
    }

    val file = "sendBathSolutionError.json"
    // Returns null when readAssetText returns null, so respond is never called without a body.
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
