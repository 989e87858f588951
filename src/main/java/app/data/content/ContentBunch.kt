/*
 * Groups a content page with its closable ids, feedback entries and favorites as one data value.
 */
package app.data.content

import app.content.ContentPage
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class ContentBunch(
    val closableIds: Set<String>,
    val content: ContentPage,
    val feedback: List<ContentFeedbackData>,
    val favorites: List<Favorite>,
)
