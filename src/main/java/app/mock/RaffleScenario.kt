/*
 * Answers GetRaffleQuery with the text of the getRaffle.json asset. Any other operation, or a null
 * asset read, yields null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.graphql.weltevel.GetRaffleQuery
import okhttp3.Response.Builder as HttpResponse

/**
 * Sets recommendedScenario to true, unlike RaffleConsentScenario and
 * RaffleDefaultContentHeaderScenario, which answer the same query.
 */
object RaffleScenario : MockResponse(
  name = "Szenario - Abbruchgrund Rabattverlosung",
  recommendedScenario = true,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetRaffleQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getRaffle.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
