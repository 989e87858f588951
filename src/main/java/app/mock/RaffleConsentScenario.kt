/*
 * Answers GetRaffleQuery with the text of the getRaffleConsent.json asset. Any other operation, or
 * a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.graphql.weltevel.GetRaffleQuery
import okhttp3.Response.Builder as HttpResponse

/**
 * Matches the same GetRaffleQuery operation as RaffleScenario and
 * RaffleDefaultContentHeaderScenario; only the asset file differs.
 */
object RaffleConsentScenario : MockResponse(
  name = "Szenario - Einwilligung",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetRaffleQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getRaffleConsent.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
