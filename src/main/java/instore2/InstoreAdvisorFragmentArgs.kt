/*
 * Holds the optional product id passed as navigation arguments to the in-store advisor screen and
 * rebuilds it from a Bundle; equality, hash and string form depend on the product id alone.
 */
package instore2

import android.os.Bundle
import androidx.navigation.NavArgs

class InstoreAdvisorFragmentArgs(
   val productId: String? = null
) : NavArgs {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is InstoreAdvisorFragmentArgs) return false
      if (this.productId != other.productId) return false
      return true
   }

   override fun hashCode(): Int {
      var result = productId?.hashCode() ?: 0
      return result
   }

   override fun toString(): String {
      return "InstoreAdvisorFragmentArgs(productId=$productId)"
   }

   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): InstoreAdvisorFragmentArgs {
         // The class loader is set before any value is read from the bundle.
         bundle.setClassLoader(InstoreAdvisorFragmentArgs::class.java.classLoader)
         val __productId : String?
         if (bundle.containsKey("productId")) {
            __productId = bundle.getString("productId")
         } else {
            __productId = null
         }
         return InstoreAdvisorFragmentArgs(__productId)
      }
   }
}
