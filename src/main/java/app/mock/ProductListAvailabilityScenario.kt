/*
 * Answers GetProductListAvailabilityQuery with the text of the getProductListAvailability.json
 * asset, so every availability request gets the same reply. Other operations yield null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.nearby.query.GetProductListAvailabilityQuery
import okhttp3.Response.Builder as HttpResponse

object ProductListAvailabilityScenario : MockResponse(
  name = "Produktsuche - Liefersaldo, In Summe reicht der Kaufmengenrahmen, einzeln nicht",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetProductListAvailabilityQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getProductListAvailability.json"
    // If the asset read returns null, resolve returns null rather than calling respond.
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
