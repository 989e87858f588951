/*
 * Builds notification list items from GraphQL notification results. mapNotifications sorts them
 * newest first, picks a date label for each one, and passes the label to toItemModel, which fills
 * the other fields. Items created today get a relative "ago" label based on the formatter's time
 * difference, and all others get a full date. The injected DateFormatter is the only state, used
 * both to classify the day and to format the label.
 */
package app.notifications2

import app.graphql.NotificationsQuery
import app.imaging.ImageSource
import app.notifications.res.NotificationStrings
import app.text.TextWrapper
import app.time.DateFormatter
import di.CatchViewDrawables

class NotificationItemMapper(private val dateTimeMapper: DateFormatter) {
  /**
   * A null subtitle becomes an empty-string argument, so every item still carries a subtitle
   * wrapper.
   */
  private fun NotificationsQuery.Notification2.toItemModel(date: TextWrapper): NotificationItemModel =
    NotificationItemModel(
      date = date,
      id = id,
      imageUrl = overviewImage,
      isUnread = isUnread,
      subtitle = TextWrapper(NotificationStrings.generic, arrayOf(subtitle.orEmpty())),
      targetUrl = target,
      title = TextWrapper(NotificationStrings.generic, arrayOf(title)),
      trackingData = trackingData?.fragments?.trackingData,
      typeIcon = resolveTypeIcon()
    )

  private fun String.formatDate(): TextWrapper =
    TextWrapper(NotificationStrings.generic, arrayOf(dateTimeMapper.formatDateFullMonthYear(this)))

  private fun String.formatRelativeTime(): TextWrapper =
    dateTimeMapper.getTimeDifference(date = this).run {
      // The first check that is true picks the unit, so hours appear only when both earlier checks
      // fail.
      when {
        hasNoMinutes() ->
          TextWrapper(NotificationStrings.secondsAgo, arrayOf(seconds.toString()))

        hasNoHours() ->
          TextWrapper(NotificationStrings.minutesAgo, arrayOf(minutes.toString()))

        else ->
          TextWrapper(NotificationStrings.hoursAgo, arrayOf(hours.toString()))
      }
    }

  /**
   * When no overview icon URL is present, the placeholder drawable is used instead.
   */
  private fun NotificationsQuery.Notification2.resolveTypeIcon(): ImageSource =
    overviewIcon?.let { ImageSource.Url(url = it) } ?: ImageSource.Resource(CatchViewDrawables.placeholder)

  fun mapNotifications(notifications: List<NotificationsQuery.Notification2>): List<NotificationItemModel> =
    notifications.sortedWith(NewestFirstComparator()).map { data ->
      when {
        dateTimeMapper.isToday(data.createdAt) -> {
          data.toItemModel(date = data.createdAt.formatRelativeTime())
        }

        dateTimeMapper.isDayWithOffset(data.createdAt, 1) -> {
          data.toItemModel(date = data.createdAt.formatDate())
        }

        // Notifications older than today show the full date.
        else -> data.toItemModel(date = data.createdAt.formatDate())
      }
    }

  private class NewestFirstComparator : Comparator<NotificationsQuery.Notification2> {
    /**
     * Passing second before first reverses the natural order. createdAt strings are compared as
     * text, so the result is chronological only when their format sorts lexically.
     */
    override fun compare(first: NotificationsQuery.Notification2, second: NotificationsQuery.Notification2): Int =
      compareValues(second.createdAt, first.createdAt)
  }
}
