/*
 * Turns the widget list from the widgets query into display items for the advice area, with at
 * most one item per widget. buildAdviceItems reads each widget's fragments, picks one kind by a
 * fixed priority, and hands that fragment to a private add method. That method copies the fields
 * into the matching data class and appends it to the shared list. The rated issue ids, last
 * animated statuses and page go only to the add methods that use them.
 */
package coupon.selection

import app.claim.ClaimStatus as AnimatedStatus
import app.content.AdviceMailStatusWidget
import app.content.AdviceRatingWidget
import app.content.TorviRixWidgetData
import app.content.LandeVanTodoWidget
import app.widget.WidgetId
import app.widget.data.AdviceItem
import app.widget.data.AdviceRatingData
import app.widget.data.AdviceWidgetData
import app.widget.data.TorviRixData
import app.widget.data.LandeVanWidgetData
import app.widgets.query.GetWidgetsQuery.Widget
import de.braletix.app.data.graphql.type.ResponseStatus

class AdviceItemMapper {
    /**
     * The caller's page value is stored as lastSeenPoints on the TorviRixData item.
     */
    private fun addBannerItem(
        items: MutableList<AdviceItem>,
        widgetState: TorviRixWidgetData,
        page: Int
    ) {
        val status = widgetState.status.fragments.torviRixStatus
        val title = widgetState.widgetTitle
        val phases = widgetState.phase.fragments.torviRixPhase
        val bannerImage = widgetState.image
        val link = widgetState.link.fragments.link
        // Tracking data is optional on every widget kind, so a missing fragment anywhere in the
        // chain gives null instead of failing.
        val trackingData = widgetState.trackingData?.fragments?.trackingData
        items.add(
            TorviRixData(
                status = status,
                title = title,
                phase = phases,
                imageUrl = bannerImage,
                link = link,
                lastSeenPoints = page,
                trackingData = trackingData
            )
        )
    }

    private fun addListItem(items: MutableList<AdviceItem>, widgetState: LandeVanTodoWidget) {
        val bottomText = widgetState.bottomText
        val description = widgetState.description
        val target = widgetState.target
        val title = widgetState.title
        val todos = widgetState.todos.map {
            LandeVanWidgetData.TodoData(
                imageUrl = it.image,
                title = it.title,
            )
        }
        val trackingData = widgetState.trackingData?.fragments?.trackingData
        val data = LandeVanWidgetData(
            bottomText = bottomText,
            description = description,
            targetUrl = target,
            title = title,
            todos = todos,
            trackingData = trackingData
        )
        items.add(data)
    }

    private fun addStatusItem(
        items: MutableList<AdviceItem>,
        lastAnimatedStatus: Map<WidgetId, AnimatedStatus>,
        widgetState: AdviceMailStatusWidget
    ) {
        val bottomText = widgetState.bottomText
        val description = widgetState.description
        val id = widgetState.id
        // Looked up by the widget's own id, and null when no status has been recorded for this
        // widget.
        val animatedStatus = lastAnimatedStatus[WidgetId(widgetState.id)]
        // Stored as the enum's ordinal, so the int depends on the declaration order in
        // ResponseStatus, and reordering that enum changes the state of every item.
        val status = ResponseStatus.fromRawValue(widgetState.adviceMailState.rawValue).ordinal
        val stateHeadline = widgetState.stateHeadline
        val target = widgetState.target
        val title = widgetState.title
        val trackingData = widgetState.trackingData?.fragments?.trackingData
        val data = AdviceWidgetData(
            bottomText = bottomText,
            description = description,
            id = id,
            lastAnimatedStatus = animatedStatus,
            state = status,
            stateHeadline = stateHeadline,
            targetUrl = target,
            title = title,
            trackingData = trackingData
        )
        items.add(data)
    }

    private fun addUnratedItem(
        items: MutableList<AdviceItem>,
        adviceWidgetRatedIssueIds: Set<String>,
        widgetState: AdviceRatingWidget
    ) {
        // True only when the issue id is not in the rated set, so a widget whose issue was already
        // rated is still built but marked not visible. For example, a rated set of {"A"} with
        // issueId "A" gives isVisible false.
        val isRated = !adviceWidgetRatedIssueIds.contains(widgetState.issueId)
        val bottomText = widgetState.bottomText
        val id = widgetState.id
        val issueId = widgetState.issueId
        val issueType = widgetState.issueType
        val title = widgetState.title
        val trackingData = widgetState.trackingData?.fragments?.trackingData
        val data = AdviceRatingData(
            bottomText = bottomText,
            id = id,
            issueId = issueId,
            issueType = issueType,
            isVisible = isRated,
            title = title,
            trackingData = trackingData
        )
        items.add(data)
    }

    fun buildAdviceItems(
        adviceWidgetRatedIssueIds: Set<String>,
        lastAnimatedStatus: Map<WidgetId, AnimatedStatus>,
        page: Int,
        widgets: List<Widget>?,
    ): List<AdviceItem> {
        val items = mutableListOf<AdviceItem>()
        // A null widget list is handled like an empty one and gives an empty result.
        widgets?.forEach {
            // All five lookups are made before choosing, and a missing level in any chain leaves
            // that lookup null.
            val providerState = it.fragments.widget.fragments
            val bonusWidgetState =
                providerState.torviRixWidget?.torviRixState?.fragments?.torviRixWidgetData
            val adviceCallWidgetState =
                providerState.adviceWidget?.adviceWidgetState?.fragments?.adviceCallStatusWidget
            val careTodoWidgetState =
                providerState.landeVanWidget?.landeVanState?.fragments?.landeVanTodoWidget
            val adviceMailStatusWidgetState =
                providerState.adviceWidget?.adviceWidgetState?.fragments?.adviceMailStatusWidget
            val adviceRatingWidgetState =
                providerState.adviceWidget?.adviceWidgetState?.fragments?.adviceRatingWidget
            // Only the first matching branch runs, so this order sets the priority. If one advice
            // state held both a mail status and a rating fragment, only the status item would be
            // added. Widgets that match no branch are skipped.
            when {
                // call status widgets produce no item
                adviceCallWidgetState != null -> {}
                adviceMailStatusWidgetState != null -> addStatusItem(
                    items = items,
                    lastAnimatedStatus = lastAnimatedStatus,
                    widgetState = adviceMailStatusWidgetState
                )
                adviceRatingWidgetState != null -> addUnratedItem(
                    items = items,
                    adviceWidgetRatedIssueIds = adviceWidgetRatedIssueIds,
                    widgetState = adviceRatingWidgetState
                )
                careTodoWidgetState != null -> addListItem(items, careTodoWidgetState)
                bonusWidgetState != null -> addBannerItem(items, bonusWidgetState, page)
                else -> {}
            }
        }
        // Returns a new read-only list instead of the mutable builder.
        return items.toList()
    }
}
