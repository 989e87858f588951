/*
 * Pairs a search term with its last-searched timestamp; @Keep stops shrinking.
 */
package de.braletix.app.data.search.db.entity

import androidx.annotation.Keep

@Keep
data class SearchEntity(
        val term: String,
        val lastSearched: Long
)
