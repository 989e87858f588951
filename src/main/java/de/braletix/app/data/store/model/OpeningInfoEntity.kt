/*
 * Immutable record that pairs an id with timestamp and opening-info strings.
 */
package de.braletix.app.data.store.model

import androidx.annotation.Keep

@Keep
data class OpeningInfoEntity(
    val id: String,
    val timestamp: String,
    val openingInfo: String,
)
