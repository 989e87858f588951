/*
 * Produces the NavDirections for the two moves out of the in-store drilldown: into another
 * drilldown with an optional intention, or into the section map with its data. The companion
 * factories wrap the arguments in private data classes. Each class pairs a navigation action id
 * with a fresh Bundle that is built every time arguments is read. The "intention" key matches the
 * key that InstoreDrilldownFragmentArgs.fromBundle reads.
 */
package app.instore.drilldown

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.modules.InstoreSectionMapIds
import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import java.io.Serializable

class InstoreDrilldownNavigationActions {
private data class ActionInstoreDrilldownToInstoreDrilldown(
private val intention: DrilldownIntention? = null,
) : NavDirections {
override val actionId: Int
get() = InstoreSectionMapIds.toInstoreDrilldown
override val arguments: Bundle
get() {
val result = Bundle()
// A null intention is still written under the key. If the type were neither Parcelable nor
// Serializable, the key would be left out rather than throwing, and fromBundle would then read it
// as null.
if (Parcelable::class.java.isAssignableFrom(DrilldownIntention::class.java)) {
result.putParcelable("intention", intention as Parcelable?)
} else if (Serializable::class.java.isAssignableFrom(DrilldownIntention::class.java)) {
result.putSerializable("intention", intention as Serializable?)
}
return result
}
}
private data class ActionInstoreDrilldownToInstoreSectionMap(
private val sectionMapData: InstoreSectionMapData,
) : NavDirections {
override val actionId: Int
get() = InstoreSectionMapIds.toInstoreSectionMap
override val arguments: Bundle
get() {
val result = Bundle()
// The section map data is required, so it is cast without a null check. An unsupported type throws
// only when arguments is read, not when the direction is created.
if (Parcelable::class.java.isAssignableFrom(InstoreSectionMapData::class.java)) {
result.putParcelable("sectionMapData", sectionMapData as Parcelable)
} else if (Serializable::class.java.isAssignableFrom(InstoreSectionMapData::class.java)) {
result.putSerializable("sectionMapData", sectionMapData as Serializable)
} else {
	throw UnsupportedOperationException(InstoreSectionMapData::class.java.name +
			" must implement Parcelable or Serializable or must be an Enum.")
}
return result
}
}
companion object {
fun toInstoreDrilldown(intention: DrilldownIntention?): NavDirections {
return ActionInstoreDrilldownToInstoreDrilldown(intention)
}
fun toInstoreSectionMap(sectionMapData: InstoreSectionMapData): NavDirections {
return ActionInstoreDrilldownToInstoreSectionMap(sectionMapData)
}
}
}
