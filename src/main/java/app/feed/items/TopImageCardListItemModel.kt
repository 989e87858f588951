/*
 * Holds a row of top-image cards with an optional title. Title visibility is passed in, not
 * derived from title, and Java sees it as getTitleVisible.
 */
package app.feed.items

import app.card.model.TopImageCardItemModel
import app.ui.extensions.getScreenWidth
import app.favorite.state.ListItem

data class TopImageCardListItemModel(
    val title: String?,
    @get:JvmName("getTitleVisible")
    val hasTitle: Boolean,
    val cards: List<TopImageCardItemModel>
) : ListItem {

    val cardSpacing = getScreenWidth()
    override val viewType: Int = ListItem.ViewTypes.topImageCardList
}
