/*
 * Parcelable navigation commands that TabsViewModel emits: open a link by URL, go back, or close.
 */
package app.tabs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NavigationEvent : Parcelable {

    @Parcelize
    data class Link(val url: String) : NavigationEvent()

    @Parcelize
    object Back : NavigationEvent()

    @Parcelize
    object Close : NavigationEvent()
}
