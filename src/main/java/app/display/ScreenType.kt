/*
 * Reads the screen-type string resource on each access; isTablet compares it to "tablet" after
 * root-locale lowercasing, so "Tablet" also counts.
 */
package app.display

import android.content.Context
import app.di15.ResourceIds
import java.util.Locale

class ScreenType(private val context: Context) {
  val screenType: String
    get() {
      val resources = context.resources
      return resources.getString(ResourceIds.screenType)
    }

  val isTablet: Boolean
    get() {
      val resources = context.resources
      val type = resources.getString(ResourceIds.screenType)
      return type.lowercase(Locale.ROOT) == "tablet"
    }
}
