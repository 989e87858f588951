/*
 * Rebuilds the raffle detail screen's arguments from a Bundle, throwing IllegalArgumentException
 * when raffleId is absent or null, so a returned instance always holds a non-null id.
 */
package app.raffle3

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the raffle content detail screen.
 */
data class RaffleContentDetailFragmentArgs(
    val raffleId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaffleContentDetailFragmentArgs {
            bundle.classLoader = RaffleContentDetailFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null fail separately: containsKey catches the
            // first, the elvis below catches the second.
            if (!bundle.containsKey("raffleId")) {
                throw IllegalArgumentException("Required argument \"raffleId\" is missing and does not have an android:defaultValue")
            }
            val raffleId = bundle.getString("raffleId")
                ?: throw IllegalArgumentException("Argument \"raffleId\" is marked as non-null but was passed a null value.")
            return RaffleContentDetailFragmentArgs(raffleId)
        }
    }
}
