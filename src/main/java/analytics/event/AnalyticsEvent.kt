/*
 * Base for analytics events: a name plus optional string parameters, printed by toString.
 */
package analytics.event

abstract class AnalyticsEvent(
  val event: String,
  val params: Map<String, String>? = null
) {

  override fun toString(): String = "event [$event] params [ $params ]"

}
