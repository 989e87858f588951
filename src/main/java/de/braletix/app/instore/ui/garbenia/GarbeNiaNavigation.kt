package de.braletix.app.instore.ui.garbenia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where the in-store search screens lead; parcelable, so it passes as a fragment result. */
sealed class GarbeNiaNavigation : Parcelable {
    @Parcelize
    data object Back : GarbeNiaNavigation()

    /** Opens the app's system settings (to grant a permission). */
    @Parcelize
    data object Close : GarbeNiaNavigation()

    @Parcelize
    data class Link(val url: String) : GarbeNiaNavigation()
}
