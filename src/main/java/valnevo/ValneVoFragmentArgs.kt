/*
 * Reads the two required navigation arguments, an id string and a score, out of a Bundle.
 * fromBundle throws IllegalArgumentException when either key is absent or when the id is stored as
 * null.
 */
package valnevo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ValneVoFragmentArgs(
    val valneVoId: String,
    val score: Int
) : NavArgs {
    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ValneVoFragmentArgs {

            bundle.classLoader = ValneVoFragmentArgs::class.java.classLoader

            val valneVoId : String?
            if (bundle.containsKey("valneVoId")) {
                valneVoId = bundle.getString("valneVoId")

                if (valneVoId == null) {

                    throw IllegalArgumentException("Argument \"valneVoId\" is marked as non-null but was passed a null value.")

                }
            } else {

                throw IllegalArgumentException("Required argument \"valneVoId\" is missing and does not have an android:defaultValue")

            }
            val score : Int
            if (bundle.containsKey("score")) {
                // getInt would return 0 for an absent key, so the containsKey check is what makes
                // a missing score fail instead of quietly becoming zero.
                score = bundle.getInt("score")

            } else {

                throw IllegalArgumentException("Required argument \"score\" is missing and does not have an android:defaultValue")

            }
            return ValneVoFragmentArgs(valneVoId, score)
        }
    }
}
