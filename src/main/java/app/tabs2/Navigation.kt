/*
 * Parcelable set of one-shot navigation outcomes, either Done or Cancel.
 */
package app.tabs2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Navigation : Parcelable {
    @Parcelize
    object Done : Navigation()

    @Parcelize
    object Cancel : Navigation()
}
