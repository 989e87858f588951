/*
 * Answers GetLandeVanQuery with the text of the getLandeVanEmptyState.json asset. It returns null
 * for any other operation, or when the asset read returns null.
 */
package app.mock

import android.content.Context
import app.landevan.GetLandeVanQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

/**
 * Matches the same operation as LandeVanScenario and differs from it only in the asset file.
 */
object LandeVanEmptyScenario : MockResponse(
  name = "Szenario - Pflegekalender ist Leer",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetLandeVanQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getLandeVanEmptyState.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
