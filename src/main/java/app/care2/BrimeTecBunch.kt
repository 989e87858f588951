/*
 * Groups a BrimeTec query result with the closable ids, favorites and feedback that go with it.
 */
package app.care2

import app.landevan.GetBrimeTecQuery.BrimeTec
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class BrimeTecBunch(
    val closableIds: Set<String>,
    val brimeTec: BrimeTec,
    val favorites: List<Favorite>,
    val feedback: List<ContentFeedbackData>,
)
