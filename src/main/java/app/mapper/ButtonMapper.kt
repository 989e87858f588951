/*
 * Turns either a plain link or a styled link into a ButtonItemModel for the feed. Title and URL
 * are copied from the link, and the caller's position, tracking data and listener are passed
 * through unchanged. The two methods differ only in where the icon and the button style come from.
 */
package app.mapper

import app.button.style.resolveColorRes
import app.content.Link
import app.content.StyledLink
import app.content.TrackingData
import app.feed.items.ButtonItemModel
import di.ButtonStyle

class ButtonMapper{

    /**
     * A plain link carries no icon or style of its own, so the icon URL is null and
     * ButtonStyle.defaultStyle is used for every such button.
     */
    fun mapButton(position: Int,
                  button: Link,
                  trackingData: TrackingData?,
                  listener: ButtonItemModel.ButtonListener): ButtonItemModel = button.let {
        ButtonItemModel(
                position = position,
                styledButtonTitle = it.title,
                styledButtonIconUrl = null,
                buttonStyle = ButtonStyle.defaultStyle,
                targetUrl = it.url,
                trackingData = trackingData,
                listener = listener
        )
    }

    /**
     * The icon URL comes from the styled link itself, and the style is resolved by the link's
     * resolveColorRes extension.
     */
    fun mapStyledButton(position: Int,
                        styledButton: StyledLink,
                        trackingData: TrackingData?,
                        listener: ButtonItemModel.ButtonListener): ButtonItemModel = styledButton.let {
        ButtonItemModel(
                position = position,
                styledButtonTitle = it.title,
                styledButtonIconUrl = it.icon,
                buttonStyle = it.resolveColorRes(),
                targetUrl = it.url,
                trackingData = trackingData,
                listener = listener
        )
    }
}
