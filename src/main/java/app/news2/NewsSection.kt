/*
 * Groups a titled list of news item models with an optional link.
 */
package app.news2

import ui.button.Link

data class NewsSection(
    val title: String,
    val items: List<NewsItemItemModel>,
    val link: Link?
)
