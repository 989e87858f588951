package app.feed.items

import app.content.TrackingData
import app.favorite.state.ListItem
import di.ButtonStyle

/**
 * All StateHolder flags are derived from buttonStyle on every read; copy() with a new style
 * updates them together.
 */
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

    override val isLoading: Boolean
        get() = buttonStyle == ButtonStyle.LOADING

    override val isError: Boolean
        get() = buttonStyle == ButtonStyle.ERROR

    override val isEnabled: Boolean
        get() = buttonStyle == ButtonStyle.ENABLED

    /**
     * True only when buttonStyle matches none of LOADING, ERROR or ENABLED, so it never holds
     * together with those flags.
     */
    override val isVisible: Boolean
        get() = !isLoading && !isError && !isEnabled

    override val title: String?
        get() = styledButtonIconUrl

    override val message: String?
        get() = styledButtonTitle

    override fun reset() {
        listener.onButtonClick(this)
    }

    interface ButtonListener {
        fun onButtonClick(button: ButtonItemModel)
    }

}
