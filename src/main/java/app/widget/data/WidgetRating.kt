/*
 * Pairs an issue id with two integer ratings.
 */
package app.widget.data

data class WidgetRating(
    val issueId: String,
    val firstRating: Int,
    val secondRating: Int,
)
