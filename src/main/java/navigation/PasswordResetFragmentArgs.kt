package navigation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The password reset screen's argument (nav_graph_auth): the email to start with, or null.
 */
data class PasswordResetFragmentArgs(
    val email: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
            bundle.classLoader = PasswordResetFragmentArgs::class.java.classLoader
            return PasswordResetFragmentArgs(bundle.getString("email"))
        }
    }
}
