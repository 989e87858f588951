/*
 * Carries the couponId navigation argument read from a Bundle; equality, hash and text all depend
 * on couponId alone.
 */
package app.raldator

import android.os.Bundle
import androidx.navigation.NavArgs

class CouponDetailFragmentArgs(val couponId: String) : NavArgs {
  
   companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CouponDetailFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(CouponDetailFragmentArgs::class.java.classLoader)
      val __couponId : String?
      if (bundle.containsKey("couponId")) {
        __couponId = bundle.getString("couponId")
        if (__couponId == null) {
          throw IllegalArgumentException("Argument \"couponId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"couponId\" is missing and does not have an android:defaultValue")
      }
      return CouponDetailFragmentArgs(__couponId)
    }
  }


  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact class must match, so a subclass instance never equals this one.
    if (other == null || this::class != other::class) return false

    other as CouponDetailFragmentArgs

    if (couponId != other.couponId) return false

    return true
  }

  override fun hashCode(): Int {
    return couponId.hashCode()
  }

  override fun toString(): String {
    return "CouponDetailFragmentArgs(couponId=$couponId)"
  }
}
