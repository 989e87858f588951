/*
 * Holds the required instruction key passed as navigation arguments to the instruction screen and
 * rebuilds it from a Bundle; equality, hash and string form use that key alone.
 */
package instruction

import android.os.Bundle
import androidx.navigation.NavArgs

class InstructionFragmentArgs(
  val instructionFor: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InstructionFragmentArgs) return false
    if (this.instructionFor != other.instructionFor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = instructionFor.hashCode()
    return result
  }

  override fun toString(): String {
    return "InstructionFragmentArgs(instructionFor=$instructionFor)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InstructionFragmentArgs {
      bundle.setClassLoader(InstructionFragmentArgs::class.java.classLoader)
      val __instructionFor : String?
      if (bundle.containsKey("instructionFor")) {
        __instructionFor = bundle.getString("instructionFor")
        // A key that is present but holds null is rejected just like a missing key, because the
        // field is non-null.
        if (__instructionFor == null) {
          throw IllegalArgumentException("Argument \"instructionFor\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key throws IllegalArgumentException because no default value exists.
        throw IllegalArgumentException("Required argument \"instructionFor\" is missing and does not have an android:defaultValue")
      }
      return InstructionFragmentArgs(__instructionFor)
    }
  }
}
