/*
 * Answers GetLandeVanQuery with the text of the getLandeVan.json asset. It returns null for other
 * operations, or when the asset read returns null.
 */
package app.mock

import android.content.Context
import app.landevan.GetLandeVanQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

/**
 * Shares its operation with LandeVanEmptyScenario; only the asset file differs.
 */
object LandeVanScenario : MockResponse(
  name = "Szenario - Pflegekalender",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetLandeVanQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getLandeVan.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
