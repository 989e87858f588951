/*
 * Answers GetPurchasesQuery with the text of the getPurchases.json asset. Any other operation, or
 * a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.graphql.GetPurchasesQuery
import okhttp3.Response.Builder as HttpResponse

object PurchasesScenario : MockResponse(
  name = "Szenario - Einkaufliste (Einkaufsliste ist enthalten)",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetPurchasesQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getPurchases.json"
    // Returns null early when readAssetText gives null, so respond only receives text that was
    // read.
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
