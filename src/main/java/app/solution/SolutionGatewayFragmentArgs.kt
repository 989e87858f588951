/*
 * Holds three navigation arguments and rebuilds them from a Bundle, using each argument's default
 * when its key is absent. subject and description may be null, but source may not.
 */
package app.solution

import android.os.Bundle
import androidx.navigation.NavArgs

data class SolutionGatewayFragmentArgs(
  val subject: String? = null,
  val source: String = "default",
  val description: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SolutionGatewayFragmentArgs {
      bundle.classLoader = SolutionGatewayFragmentArgs::class.java.classLoader
      val __subject : String?
      if (bundle.containsKey("subject")) {
        __subject = bundle.getString("subject")
      } else {
        __subject = null
      }
      // Nullable only while reading: a present key holding null throws below, and an absent key
      // falls back to "default".
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        __source = "default"
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
      } else {
        __description = null
      }
      return SolutionGatewayFragmentArgs(__subject, __source, __description)
    }
  }
}
