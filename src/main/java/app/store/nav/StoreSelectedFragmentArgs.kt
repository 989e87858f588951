/*
 * Navigation arguments for the store-selected screen, carrying one nullable onboarding intention.
 * fromBundle rebuilds them from a Bundle, and equality, hashing and printing depend only on that
 * intention.
 */
package app.store.nav

import android.os.Bundle
import android.os.Parcelable
import de.braletix.app.shared.onboarding.ui.OnboardingIntention
import java.io.Serializable
import androidx.navigation.NavArgs

class StoreSelectedFragmentArgs(
  /**
   * Instance of [OnboardingIntention]
   */
  val intention: OnboardingIntention?,
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoreSelectedFragmentArgs) return false

    if (intention != other.intention) return false

    return true
  }

  override fun hashCode(): Int {
    // A null intention hashes to 0 through Kotlin's nullable hashCode.
    return intention.hashCode()
  }

  override fun toString(): String {
    return "StoreSelectedFragmentArgs(intention=$intention)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StoreSelectedFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's Parcelable or Serializable
      // intention class.
      bundle.classLoader = StoreSelectedFragmentArgs::class.java.classLoader
      val intention: OnboardingIntention?
      if (bundle.containsKey("intention")) {
        if (Parcelable::class.java.isAssignableFrom(OnboardingIntention::class.java) ||
          Serializable::class.java.isAssignableFrom(OnboardingIntention::class.java)) {
          intention =
            bundle.get("intention") as OnboardingIntention?
        } else {
          throw UnsupportedOperationException(OnboardingIntention::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"intention\" is missing and does not have an android:defaultValue")
      }
      return StoreSelectedFragmentArgs(intention)
    }
  }
}
