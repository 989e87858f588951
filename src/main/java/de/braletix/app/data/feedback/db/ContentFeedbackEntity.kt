/*
 * Pairs a content id with the Verdict kept as its feedback.
 */
package de.braletix.app.data.feedback.db

import androidx.annotation.Keep
import de.braletix.app.data.graphql.type.Verdict

@Keep
data class ContentFeedbackEntity(
    val contentId: String,
    val contentFeedback: Verdict,
)
