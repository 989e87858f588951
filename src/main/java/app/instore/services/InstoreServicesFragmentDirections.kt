/*
 * Builds the navigation action from the in-store services screen to the section map and packs the
 * InstoreSectionMapData under the key sectionMapData. The constructor is private, so callers get
 * the action only through actionToSectionMap.
 */
package app.instore.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.modules.InstoreSectionMapIds
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData
import java.io.Serializable

class InstoreServicesFragmentDirections private constructor() {
  private data class ActionInstoreServicesToInstoreSectionMap(
      val sectionMapData: InstoreSectionMapData
  ) : NavDirections {
      override val actionId: Int = InstoreSectionMapIds.ACTION_INSTORE_SERVICES_TO_INSTORE_SECTION_MAP

      override val arguments: Bundle
          get() {
              val args = Bundle()
              // A new Bundle is built on each read of arguments. The data goes in as Parcelable if
              // its class implements that, otherwise as Serializable, and any other class throws
              // here rather than when the action is created.
              if (Parcelable::class.java.isAssignableFrom(InstoreSectionMapData::class.java)) {
                  args.putParcelable("sectionMapData", sectionMapData as Parcelable)
              } else if (Serializable::class.java.isAssignableFrom(InstoreSectionMapData::class.java)) {
                  args.putSerializable("sectionMapData", sectionMapData as Serializable)
              } else {
                  throw UnsupportedOperationException(InstoreSectionMapData::class.java.name +
                          " must implement Parcelable or Serializable or must be an Enum.")
              }
              return args
          }
  }

  companion object {
     fun actionToSectionMap(sectionMapData: InstoreSectionMapData): NavDirections =
            ActionInstoreServicesToInstoreSectionMap(sectionMapData)
  }
}
