/*
 * Rebuilds the barcode screen's navigation arguments from a Bundle and requires a non-null
 * purchaseId string.
 */
package purchase.barcode

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseBarcodeFragmentArgs(
  val purchaseId: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PurchaseBarcodeFragmentArgs {
      // Points the Bundle's class loader at this class's loader before any value is read.
      bundle.classLoader = PurchaseBarcodeFragmentArgs::class.java.classLoader
      val __purchaseId : String?
      if (bundle.containsKey("purchaseId")) {
        __purchaseId  = bundle.getString("purchaseId")
        // A key that is present but holds null is rejected just like a missing key.
        if (__purchaseId  == null) {
          throw IllegalArgumentException(
              "Argument \"purchaseId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchaseId\" is missing and does not have an android:defaultValue")
      }
      return PurchaseBarcodeFragmentArgs(__purchaseId)
    }
  }
}
