/*
 * Answers GetRaffleQuery with the text of the getRaffleDefaultContentHeader.json asset. Any other
 * operation, or a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.graphql.weltevel.GetRaffleQuery
import okhttp3.Response.Builder as HttpResponse

/**
 * Rabattverlosung Mock mit Content-Header
 */
object RaffleDefaultContentHeaderScenario : MockResponse(
  name = "Szenario - Standardverlosung mit Content-Header und Beschreibung",
  recommendedScenario = false,
) {
  /**
   * Uses the same operation check as the other raffle scenarios, so this scenario differs from
   * them only in the file it reads.
   */
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetRaffleQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getRaffleDefaultContentHeader.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
