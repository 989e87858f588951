/*
 * Holds the optional code passed as a navigation argument to the promotion activation screen, and
 * rebuilds it from a Bundle. Equality and hashing depend only on that code.
 */
package promotion.activation

import android.os.Bundle
import androidx.navigation.NavArgs

class PromotionActivationFragmentArgs(

val code: String? = null
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PromotionActivationFragmentArgs

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PromotionActivationFragmentArgs(code=$code)"
    }

    companion object {
        
        
@JvmStatic
        fun fromBundle(bundle: Bundle) : PromotionActivationFragmentArgs {
          // The class loader is set before any read, so values in the bundle are unpacked with
          // this class's loader.
          bundle.classLoader = PromotionActivationFragmentArgs::class.java.classLoader
          val __code : String?
          if (bundle.containsKey("code")) {
            __code = bundle.getString("code")
          } else {
            __code = null
          }
          return PromotionActivationFragmentArgs(__code)
        }
    }
}
