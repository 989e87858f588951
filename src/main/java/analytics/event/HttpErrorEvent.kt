/*
 * Event error_http with the endpoint and the status code as a string, for example "404".
 */
package analytics.event

class HttpErrorEvent(
  code: Int,
  endpoint: String
) : AnalyticsEvent(
  event = "error_http",
  params = mapOf("code" to code.toString(), "endpoint" to endpoint)
)
