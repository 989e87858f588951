/*
 * Event logout that always sends reason and sends code only when it is not null.
 */
package analytics.event

class LogoutEvent(
  code: Int? = null,
  reason: String
) : AnalyticsEvent(
  event = "logout",
  params = buildMap {
    code?.let { put("code", it.toString()) }
    put("reason", reason)
  }
)
