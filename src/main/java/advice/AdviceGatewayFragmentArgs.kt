/*
 * Rebuilds the advice gateway's navigation arguments from a Bundle. When a key is absent, the
 * property's declared default is used instead.
 */
package advice

import android.os.Bundle
import androidx.navigation.NavArgs

data class AdviceGatewayFragmentArgs(
  val subject: String? = null,
  val source: String = "default",
  val description: String? = null,
  val issueType: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    @Suppress("CyclomaticComplexMethod")
    fun fromBundle(bundle: Bundle): AdviceGatewayFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = AdviceGatewayFragmentArgs::class.java.classLoader
      var subject : String?
      if (bundle.containsKey("subject")) {
        subject = bundle.getString("subject")
      } else {
        subject = null
      }
      val source : String
      // For source, a key that is present but holds null throws IllegalArgumentException. A
      // missing key falls back to "default". The nullable fields accept null in both cases.
      if (bundle.containsKey("source")) {
        source = bundle.getString("source") ?:
            throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
      } else {
        source = "default"
      }
      var description : String?
      if (bundle.containsKey("description")) {
        description = bundle.getString("description")
      } else {
        description = null
      }
      var issueType : String?
      if (bundle.containsKey("issueType")) {
        issueType = bundle.getString("issueType")
      } else {
        issueType = null
      }
      return AdviceGatewayFragmentArgs(subject, source, description, issueType)
    }
  }
}
