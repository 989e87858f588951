/*
 * Answers SendActivationCodeMutation by choosing one of five assets based on the request's code
 * variable, so the caller picks the outcome through the code it sends. Other operations get null.
 */
package app.mock

import android.content.Context
import activation.graphql.SendActivationCodeMutation
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse

object PromotionActivationScenario : MockResponse(
  name = "Promoaktivierung -  Die Antwort, wie im Store eingekauft wird, ist irrelevant.",
  recommendedScenario = false,
) {
  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    val operation = data.operationName
    val variables = data.variables

    if (operation != SendActivationCodeMutation.OPERATION_NAME.name()) {
      return null
    }

    // Codes "1" to "4" select the coupon-success, generic-success, pending-success and failure
    // assets in that order. Any other code, for example "7", selects
    // promotionActivationUnknownIcon.json. If the chosen asset reads as null, the result is null.
    return when {
      variables["code"] == "1" -> readAssetText(context, "promotionActivationCouponSuccess.json")?.let { respond(it) }
      variables["code"] == "2" -> readAssetText(context, "promotionActivationGenericSuccess.json")?.let { respond(it) }
      variables["code"] == "3" -> readAssetText(context, "promotionActivationPendingSuccess.json")?.let { respond(it) }
      variables["code"] == "4" -> readAssetText(context, "promotionActivationFailure.json")?.let { respond(it) }
      else -> readAssetText(context, "promotionActivationUnknownIcon.json")?.let { respond(it) }
    }
  }
}
