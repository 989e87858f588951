/*
 * Answers GetLandeVanPreviewQuery with the text of the getLandeVanPreview.json asset. Any other
 * operation, or a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.landevan.GetLandeVanPreviewQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

object LandeVanPreviewScenario : MockResponse(
  name = "Szenario - Pflegekalender Preview",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != GetLandeVanPreviewQuery.OPERATION_NAME.name()) {
      return null
    }

    val file = "getLandeVanPreview.json"
    // A null from readAssetText ends resolve early with null, so respond is only ever called with
    // text that was read.
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
