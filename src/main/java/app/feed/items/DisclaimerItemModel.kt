/*
 * Holds optional disclaimer text and acts as its own UrlClickListener, passing each clicked URL
 * straight to the wrapped ClickListener.
 */
package app.feed.items

import app.content.mapper.ClickListener
import app.favorite.state.ListItem
import links.UrlClickListener

data class DisclaimerItemModel(
    val disclaimerText: String?,
    val listener: ClickListener
) : ListItem,
    UrlClickListener {

    override val viewType: Int = ListItem.ViewTypes.disclaimer()

    override fun onUrlClick(url: String) {
        listener.onUrlClick(url)
    }

}
