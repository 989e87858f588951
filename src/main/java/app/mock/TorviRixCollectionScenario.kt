/*
 * Answers TorviRixQuery with the text of the getTorviRixDashboardCollectionPhase.json asset on
 * every call. Any other operation, or a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.torvirix.TorviRixQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

/**
 * Matches the same TorviRixQuery as TorviRixActivationScenario; only the asset file differs.
 */
object TorviRixCollectionScenario : MockResponse(
  name = "Szenario - Zeige Kampagnen-Phase (Sammlung) im Booklet",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != TorviRixQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getTorviRixDashboardCollectionPhase.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
