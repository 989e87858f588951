/*
 * Bundles an inspiration feed of content elements with closable ids, feedback entries and
 * favorites; closableIds is a Set, so duplicate ids collapse.
 */
package app.dashboard.model

import app.content.ContentElement
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class InspirationFeedBunch(
  val closableIds: Set<String>,
  val feedback: List<ContentFeedbackData>,
  val favorites: List<Favorite>,
  val inspirationFeed: List<ContentElement>
)
