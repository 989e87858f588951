/*
 * Answers only the GetBrimeTecQuery operation by replying with the text of the getBrimeTec.json
 * asset. Every other operation gets null.
 */
package app.mock

import android.content.Context
import app.landevan.GetBrimeTecQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

object BrimeTecScenario : MockResponse(
  name = "Szenario - Informationsflyer",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetBrimeTecQuery.operationName.name()) {
      return null
    }

    val file = "getBrimeTec.json"
    // When readAssetText returns null, resolve also returns null instead of replying with an empty
    // body.
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
