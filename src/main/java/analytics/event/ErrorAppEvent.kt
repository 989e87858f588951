/*
 * Event error_app that stores the given reason under the reason parameter.
 */
package analytics.event

class ErrorAppEvent(
  reason: String
) : AnalyticsEvent(
  event = "error_app",
  params = mapOf("reason" to reason)
)
