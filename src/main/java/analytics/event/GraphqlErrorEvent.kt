/*
 * Event error_graphql that sends the endpoint and the errors text as two string parameters.
 */
package analytics.event

class GraphqlErrorEvent(
  endpoint: String,
  errors: String
) : AnalyticsEvent(
  event = "error_graphql",
  params = mapOf("endpoint" to endpoint, "errors" to errors)
)
