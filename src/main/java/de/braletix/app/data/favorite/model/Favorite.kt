/*
 * Pairs a pinboard id with a content id; @Keep stops shrinking from removing it.
 */
package de.braletix.app.data.favorite.model

import androidx.annotation.Keep

@Keep
data class Favorite(
    val pinboardId: String,
    val contentId: String
)
