/*
 * Bundles a set of closable ids with lists of feedback, favorites and content elements into one
 * value.
 */
package app.welrario

import app.content.ContentElement
import de.braletix.app.data.favorite.model.Favorite
import de.braletix.app.data.feedback.model.ContentFeedbackData

data class WelraRioBunch(
    val closableIds: Set<String>,
    val feedback: List<ContentFeedbackData>,
    val favorites: List<Favorite>,
    val welraRio: List<ContentElement>
)
