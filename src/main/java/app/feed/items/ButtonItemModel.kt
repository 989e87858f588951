/*
 * Models a styled feed button whose integer style is compared with ButtonStyle constants to answer
 * the StateHolder queries, and routes clicks to its listener.
 */
package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import di.ButtonStyle

data class ButtonItemModel(
    val position: Int,
    val styledButtonTitle: String?,
    val styledButtonIconUrl: String?,
    val buttonStyle: Int,
    val targetUrl: String,
    val trackingData: TrackingData?,
    val listener: ButtonListener,
) : ListItem, StateHolder {

    override val viewType: Int = ListItem.ViewTypes.button()

    override fun isLoading(): Boolean =
        buttonStyle == ButtonStyle.LOADING

    override fun isError(): Boolean =
        buttonStyle == ButtonStyle.ERROR

    override fun isEnabled(): Boolean =
        buttonStyle == ButtonStyle.ENABLED

    /**
     * True only when the style matches none of LOADING, ERROR or ENABLED, so any other integer
     * makes the button visible.
     */
    override fun isVisible(): Boolean =
        !isLoading() && !isError() && !isEnabled()

    override fun getTitle(): String? =
        styledButtonIconUrl

    override fun getMessage(): String? =
        styledButtonTitle

    /**
     * Passes this model to the listener's click callback and changes no field.
     */
    override fun reset() {
        listener.onButtonClick(this)
    }

    interface ButtonListener {
        fun onButtonClick(button: ButtonItemModel)
    }

}
