/*
 * Pairs an in-store search term with its last-searched timestamp; @Keep stops shrinking.
 */
package de.braletix.app.data.shop.instore.db.entity

import androidx.annotation.Keep

@Keep
data class InstoreSearchEntity(
    val term: String,
    val lastSearched: Long
)
