package de.braletix.app.profile.ui.overview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the profile overview: the section to scroll to, if any.
 */
data class ProfileOverviewArgs(
    val section: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileOverviewArgs {
            bundle.classLoader = ProfileOverviewArgs::class.java.classLoader
            return ProfileOverviewArgs(bundle.getString("section"))
        }
    }
}
