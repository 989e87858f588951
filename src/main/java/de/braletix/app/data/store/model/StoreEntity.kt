/*
 * Store record with the Store fields plus a phone string and two boolean flags.
 */
package de.braletix.app.data.store.model

import androidx.annotation.Keep

@Keep
data class StoreEntity(
    val id: String,
    val name: String,
    val longName: String,
    val imageUrl: String,
    val street: String,
    val zip: String,
    val city: String,
    val phone: String,
    val isHeyOBIPartner: Boolean,
    val isRegularStore: Boolean,
)
