package app.mapper

import app.button.style.resolveColorRes
import app.content.Link
import app.content.StyledLink
import app.content.TrackingData
import app.feed.items.ButtonItemModel
import di.ButtonStyle

class ButtonMapper{

    /**
     * Plain links always get the default style and no icon.
     */
    fun mapButton(position: Int,
                  button: Link,
                  trackingData: TrackingData?,
                  listener: ButtonItemModel.ButtonListener): ButtonItemModel = button.let {
        ButtonItemModel(
                itemPosition = position,
                label = it.title,
                icon = null,
                buttonStyle = ButtonStyle.defaultStyle,
                target = it.url,
                trackingData = trackingData,
                buttonListener = listener
        )
    }

    /**
     * Styled links keep their own icon and take their style from resolveColorRes on the link.
     */
    fun mapStyledButton(position: Int,
                        styledButton: StyledLink,
                        trackingData: TrackingData?,
                        listener: ButtonItemModel.ButtonListener): ButtonItemModel = styledButton.let {
        ButtonItemModel(
                itemPosition = position,
                label = it.title,
                icon = it.icon,
                buttonStyle = it.resolveColorRes(),
                target = it.url,
                trackingData = trackingData,
                buttonListener = listener
        )
    }
}
