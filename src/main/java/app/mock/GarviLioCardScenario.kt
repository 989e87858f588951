/*
 * Answers CustomerCardQuery with a card that switches between the non-activated asset and the
 * activated asset on every call. One flag per instance tracks which asset comes next, and any
 * other operation gets null.
 */
package app.mock

import android.content.Context
import app.coupons.CustomerCardQuery
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse
import java.util.concurrent.atomic.AtomicBoolean

class GarviLioCardScenario : MockResponse(
  name = "Szenario - Zunächst wird der Aktivierungszustand der Business-Loyaltykarte angezeigt. Jede Aktivierung ist erfolgreich und zeigt die Business-Loyaltykarte an.",
  preferencesKey = "scenarioGarviLioCardActivation",
  categoryName = "GarviLioCardActivation",
) {
  private val toggled = AtomicBoolean(false)

  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    if (data.operationName != CustomerCardQuery.OPERATION_NAME.name()) {
      return null
    }

    // Each call flips the flag. On a fresh instance, call 1 returns getCustomerCardGarviLio.json,
    // call 2 returns the activated file, and call 3 returns getCustomerCardGarviLio.json again.
    val file = if (toggled.get()) {
      "getCustomerCardGarviLioActivated.json".also {
        toggled.set(false)
      }
    } else {
      "getCustomerCardGarviLio.json".also {
        toggled.set(true)
      }
    }

    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
