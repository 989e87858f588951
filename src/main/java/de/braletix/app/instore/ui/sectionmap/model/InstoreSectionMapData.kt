/*
 * Bundles a section's name, optional location, image URL and map type into one Parcelable value
 * that can travel between screens.
 */
package de.braletix.app.instore.ui.sectionmap.model

import android.os.Parcelable
import androidx.annotation.Keep
import de.braletix.app.data.shop.instore.model.InstoreLocation
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class InstoreSectionMapData(
    val sectionName: String,
    val locationData: InstoreLocation?,
    val imageUrl: String,
    val sectionMapType: InstoreSectionMapType
) : Parcelable
