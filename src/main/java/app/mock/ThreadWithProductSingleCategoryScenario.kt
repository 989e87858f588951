/*
 * Answers two operations. GetInquiriesQuery gets getInquiries.json, and GetThreadDetailQuery gets
 * getThreadDetailWithSingleCategory.json. Any other operation leaves resolve through the else
 * branch with null before any asset is read.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.graphql.GetInquiriesQuery
import app.graphql.GetThreadDetailQuery
import okhttp3.Response.Builder as HttpResponse

/**
 * Shares its category and its inquiries asset with ThreadWithProductCategoriesScenario; only the
 * thread detail file differs.
 */
class ThreadWithProductSingleCategoryScenario : MockResponse(
  name = "Szenario - Lädt eine Nachricht mit Produkten in einer Kategorien",
  preferencesKey = "scenarioThreadWithProductSingleCategory",
  categoryName = "Expert - Thread",
) {

  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    val file = when (data.operationName) {
      GetInquiriesQuery.OPERATION_NAME.name() -> {
        "getInquiries.json"
      }

      GetThreadDetailQuery.OPERATION_NAME.name() -> {
        "getThreadDetailWithSingleCategory.json"
      }

      else -> return null
    }

    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
