/*
 * Event that lists channels joined by " / ", so [a, b] gives "a / b".
 */
package analytics.event

class NotificationChannelsDisabledEvent(
  channels: List<String>
) : AnalyticsEvent(
  event = "notification_channels_disabled",
  params = mapOf("channels" to channels.joinToString(" / "))
)
