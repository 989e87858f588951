/*
 * Rebuilds the raffle form's arguments from a navigation Bundle, requiring a non-null raffleId and
 * falling back to step 0 when no step key is present.
 */
package raffle.form

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaffleFormFragmentArgs(
  val raffleId: String,
  val step: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RaffleFormFragmentArgs {
      bundle.classLoader = RaffleFormFragmentArgs::class.java.classLoader
      val __raffleId : String?
      if (bundle.containsKey("raffleId")) {
        __raffleId = bundle.getString("raffleId")
        // A raffleId key holding null is rejected just like a missing key.
        if (__raffleId == null) {
          throw IllegalArgumentException("Argument \"raffleId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"raffleId\" is missing and does not have an android:defaultValue")
      }
      val __step : Int
      if (bundle.containsKey("step")) {
        __step = bundle.getInt("step")
      } else {
        // For example, a Bundle with only raffleId yields step 0.
        __step = 0
      }
      return RaffleFormFragmentArgs(__raffleId, __step)
    }
  }
}
