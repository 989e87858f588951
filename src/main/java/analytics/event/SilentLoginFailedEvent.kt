/*
 * Event silent_login_failed: a null code leaves out the code key, and reason is always present.
 */
package analytics.event

class SilentLoginFailedEvent(
  code: Int?,
  reason: String
) : AnalyticsEvent(
  event = "silent_login_failed",
  params = buildMap {
    code?.let { put("code", it.toString()) }
    put("reason", reason)
  }
)
