/*
 * Builds the headline model of a calendar tip overview from the element's title and icon, passed
 * positionally in that order.
 */
package app.mapper

import app.content.CalendarTipOverviewContentElement
import app.feed.items.CalendarTipOverviewHeadlineItemModel

class LinkMapper {

    fun map(element: CalendarTipOverviewContentElement): CalendarTipOverviewHeadlineItemModel {
        return CalendarTipOverviewHeadlineItemModel(
                element.title,
                element.icon
        )
    }
}
