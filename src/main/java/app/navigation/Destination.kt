/*
 * Navigation targets as a parcelable sealed hierarchy; only Link carries data, a URL.
 */
package app.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class Destination : Parcelable {
    object Home : Destination()
    object Close : Destination()
    object Back : Destination()
    data class Link(val url: String) : Destination()
}
