/*
 * Answers OpeningInfoQuery with the text of the getOpeningInfos.json asset. Any other operation,
 * or a null asset read, yields null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.stores.OpeningInfoQuery
import okhttp3.Response.Builder as HttpResponse

object OpeningInfosScenario : MockResponse(
  name = "Szenario - Öffnungszeiten",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    // Compares against OpeningInfoQuery.operationName rather than an OPERATION_NAME constant.
    if (data.operationName != OpeningInfoQuery.operationName.name()) {
      return null
    }

    val file = "getOpeningInfos.json"
    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
