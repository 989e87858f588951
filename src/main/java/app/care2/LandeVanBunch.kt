/*
 * Holds one LandeVan together with its closable ids, favorites and feedback, so they travel as one
 * value.
 */
package app.care2

import app.content.LandeVan
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class LandeVanBunch(
    val closableIds: Set<String>,
    val feedback: List<ContentFeedbackData>,
    val favorites: List<Favorite>,
    val landeVan: LandeVan
)
