/*
 * Builds a NewsSection from a news query result: the title is passed through, the items are
 * mapped, and a Link is created only when the link fragment is present.
 */
package app.mapping

import app.imaging.ImageSource
import app.news2.NewsItemItemModel as NewsItem
import app.news2.NewsSection
import app.text.TextWrapperFactory.create
import news.GetNewsQuery
import ui.button.Link

class NewsMapper {

    fun mapNews(news: GetNewsQuery.News, selectedNewsIndex: Int) =
        NewsSection(
            news.title,
            mapNewsItems(news.items, selectedNewsIndex),
            news.link?.fragments?.link?.let { Link(it.url, create(it.title)) })


    /**
     * Entries without a notificationNewsItem fragment are dropped before the limit, so dropped
     * entries do not count toward it; for example, 7 entries with 2 missing fragments give 5
     * items. Every item receives the same selectedNewsIndex.
     */
    private fun mapNewsItems(
        apiNewsItems: List<GetNewsQuery.Item>,
        selectedNewsIndex: Int
    ) = apiNewsItems.mapNotNull { entry -> entry.fragments.notificationNewsItem }
        .map { item ->
            NewsItem(
                item.description,
                item.id,
                ImageSource.createUrl(item.image),
                item.target,
                item.title,
                item.trackingData?.fragments?.trackingData,
                selectedNewsIndex
            )
        }.take(5) // at most five news items are shown
}
