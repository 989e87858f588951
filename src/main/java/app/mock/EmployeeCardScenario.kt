/*
 * Plays out an employee-card activation in two steps. CustomerCardQuery first returns the card
 * that is not yet activated. Once SendEmployeeCardIdMutation has been answered, every later
 * CustomerCardQuery on the same instance returns the activated card. The flag belongs to each
 * instance and is never cleared, so the order of calls decides which card file is sent.
 */
package app.mock

import android.content.Context
import app.coupons.CustomerCardQuery
import app.coupons.SendEmployeeCardIdMutation
import app.extensions.readAssetText
import okhttp3.Response.Builder as HttpResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import java.util.concurrent.atomic.AtomicBoolean

/**
Aktivieren der Mitarbeiterkarte
 */
class EmployeeCardScenario : MockResponse(
  name = "Szenario - Zunächst wird der Aktivierungszustand der Mitarbeiterkarte angezeigt. Jede Aktivierung ist erfolgreich und zeigt die Mitarbeiterkarte an.",
  preferencesKey = "employeeCardActivation",
  categoryName = "EmployeeActivation",
) {

  /**
   * Starts as false. Only the mutation branch sets it, and nothing in this class resets it.
   */
  private val toggled = AtomicBoolean(false)

  override fun resolve(context: Context, data: RequestData): HttpResponse? {
    val file = when (data.operationName) {
      SendEmployeeCardIdMutation.OPERATION_NAME.name() -> {
        // Blocks the calling thread for 200 ms before the mutation is answered.
        runBlocking { delay(200) }
        toggled.set(true) // setze den nächsten Aufruf auf Aktivert = true

        "sendEmployeeCardIdSuccessStatusInfo.json"
      }

      CustomerCardQuery.OPERATION_NAME.name() -> {
        if (toggled.get()) {
          "getCustomerCardEmployeeActivated.json"
        } else {
          "getCustomerCardEmployee.json"
        }
      }

      else -> return null
    }

    val responseBody = readAssetText(context, file) ?: return null

    return respond(responseBody)
  }
}
