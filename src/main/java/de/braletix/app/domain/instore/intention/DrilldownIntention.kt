/*
 * Describes three kinds of drilldown, each with a display title built from string ids, and parcels
 * them by hand. writeToParcel writes an integer tag and then the variant's strings. CREATOR reads
 * the tag first and then the strings in the same order. The title itself is never written, because
 * each constructor rebuilds it.
 */
package de.braletix.app.domain.instore.intention

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.text.TextWrapper
import di.StringIds

@Keep
sealed class DrilldownIntention(val title: TextWrapper) : Parcelable {

    @Keep
    object AllCategories : DrilldownIntention(TextWrapper(StringIds.drilldownAllCategories))

    @Keep
    data class Section(val name: String, val sectionId: String) : DrilldownIntention(
        TextWrapper(StringIds.drilldownSection, arrayOf(name))
    )

    @Keep
    data class Search(val searchTerm: String) : DrilldownIntention(
        TextWrapper(StringIds.drilldownSearch)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val type = when (this) {
            is AllCategories -> TYPE_ALL_CATEGORIES
            is Section -> TYPE_SECTION
            is Search -> TYPE_SEARCH
        }
        /**
         * The tag goes first because createFromParcel needs it to know whether zero, one or two
         * strings follow.
         */
        dest.writeInt(type)
        when (this) {
            is AllCategories -> {
                // Do nothing
            }
            is Section -> {
                // Written in constructor order so createFromParcel can read them straight back
                // into Section.
                dest.writeString(name)
                dest.writeString(sectionId)
            }
            is Search -> dest.writeString(searchTerm)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelCreator") // The companion object serves as CREATOR
    companion object CREATOR : Parcelable.Creator<DrilldownIntention> {
        /**
         * Both directions of parcelling share these tags, so each must stay distinct.
         */
        private const val TYPE_ALL_CATEGORIES = 0
        private const val TYPE_SECTION = 1
        private const val TYPE_SEARCH = 2

        override fun createFromParcel(source: Parcel): DrilldownIntention {
            // An unknown tag throws IllegalStateException through error, and a missing string
            // throws on !!.
            return when (val type = source.readInt()) {
                TYPE_ALL_CATEGORIES -> AllCategories
                TYPE_SECTION -> Section(source.readString()!!, source.readString()!!)
                TYPE_SEARCH -> Search(source.readString()!!)
                else -> error("Invalid drilldown intention '$type'!")
            }
        }

        override fun newArray(size: Int): Array<DrilldownIntention?> {
            return arrayOfNulls(size)
        }
    }
}
