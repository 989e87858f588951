/*
 * Holds a calendar tip overview headline and icon, and decides once, through TextUtils.isBlank,
 * whether the headline is shown.
 */
package app.feed.items

import app.favorite.state.ListItem
import app.text.TextUtils

data class CalendarTipOverviewHeadlineItemModel(
    val headline: String,
    val icon: String
) : ListItem {

    override val viewType: Int = ListItem.ViewTypes.calendarTipOverviewHeadline()

    val isHeadlineVisible: Boolean = !TextUtils.isBlank(headline)

}
