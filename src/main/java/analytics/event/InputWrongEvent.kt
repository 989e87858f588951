/*
 * Event input_wrong that names the offending field in its single field parameter.
 */
package analytics.event

class InputWrongEvent(
  field: String
) : AnalyticsEvent(
  event = "input_wrong",
  params = mapOf("field" to field)
)
