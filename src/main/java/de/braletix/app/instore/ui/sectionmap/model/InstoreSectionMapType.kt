/*
 * Names the kind of section map as a parcelable sealed type whose two cases are stateless
 * singleton objects.
 */
package de.braletix.app.instore.ui.sectionmap.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
sealed class InstoreSectionMapType : Parcelable {
    @Parcelize
    object StandardSectionMapType : InstoreSectionMapType()

    @Parcelize
    object AlternateSectionMapType : InstoreSectionMapType()
}
