/*
 * Carries the inquiry progress into the send fragment; fromBundle reads it from the navigation
 * arguments and fails at once when the key is absent.
 */
package app.inquiry3

import android.os.Bundle
import androidx.navigation.NavArgs

data class InquirySendFragmentArgs(
    val inquiryProgress: Float
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InquirySendFragmentArgs {
            bundle.setClassLoader(InquirySendFragmentArgs::class.java.classLoader)
            val inquiryProgress: Float = if (bundle.containsKey("inquiryProgress")) {
                bundle.getFloat("inquiryProgress")
            } else {
                // Throwing here stops a missing argument from quietly becoming 0f, which is what
                // Bundle.getFloat returns for an absent key.
                throw IllegalArgumentException("Required argument \"inquiryProgress\" is missing and does not have an android:defaultValue")
            }
            return InquirySendFragmentArgs(inquiryProgress)
        }
    }
}
