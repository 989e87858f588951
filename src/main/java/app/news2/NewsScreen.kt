/*
 * Renders the news section from a ViewState. StateContent is given LoadingLayout as its skeleton
 * and a lambda that draws the loaded NewsSection, which shows its title and link in a TextBlock
 * above a horizontal row of news cards. NewsItemRow lays the cards out lazily and reports clicks
 * and visibility upward with both the item and its index, so callers know which position was acted
 * on.
 */
package app.news2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.animation.responsiveSize as cardSize
import textblock.TextBlock
import ui.state.StateContent
import ui.state.ViewState
import app.modifier.onVisible

@Composable
internal fun NewsScreenContent(
    modifier: Modifier = Modifier,
    state: ViewState<NewsSection>,
    onLinkClick: (String) -> Unit,
    onItemClick: (NewsItemItemModel, Int) -> Unit,
    onNewsItemVisible: (NewsItemItemModel, Int) -> Unit
) {
    StateContent(
        state = state,
        skeleton = {
            LoadingLayout(modifier = modifier)
        }
    ) { newsItemModel ->
        Column(modifier = modifier.fillMaxWidth()) {
            TextBlock(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = newsItemModel.title,
                content = newsItemModel.link,
                linkClick = onLinkClick
            )
            NewsItemRow(
                newsItems = newsItemModel.items,
                onClick = onItemClick,
                onNewsItemVisible = onNewsItemVisible
            )
        }
    }
}

@Composable
internal fun NewsItemRow(
    newsItems: List<NewsItemItemModel>,
    onClick: (NewsItemItemModel, Int) -> Unit,
    onNewsItemVisible: (NewsItemItemModel, Int) -> Unit
) {
    // The row uses content padding rather than a padding modifier, so cards can scroll under the
    // screen edges while the first and last still rest 16 dp in.
    LazyRow(
        modifier = Modifier,
        state = rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // index is the item's position in newsItems and is passed to both callbacks; for example,
        // the third card reports 2.
        itemsIndexed(newsItems) { index: Int, item: NewsItemItemModel ->
            // A single item gets a wider card than items in a scrolling row
            if (newsItems.size > 1) {
                // With two or more items every card is 292 by 292, while a lone item at index 0
                // gets 343 by 343 instead.
                NewsItemV2(
                    modifier = Modifier
                        .onVisible { onNewsItemVisible(item, index) }
                        .cardSize(292f, 292f),
                    itemModel = item,
                    onClick = { onClick(item, index) }
                )
            } else {
                NewsItemV2(
                    modifier = Modifier
                        .onVisible { onNewsItemVisible(item, index) }
                        .cardSize(343f, 343f),
                    itemModel = item,
                    onClick = { onClick(item, index) }
                )
            }

        }
    }
}
