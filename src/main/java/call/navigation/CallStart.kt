/*
 * Carries a session and an initial-accept flag across a Parcel, with writing delegated to
 * CallStartWriter and reading to CallStartCreator.
 */
package call.navigation

import android.os.Parcel
import android.os.Parcelable
import expert.remote.ExpertSession

data class CallStart(val session: ExpertSession, val initialAccept: Boolean) : Parcelable {
    companion object CREATOR : CallStartCreator()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        CallStartWriter.writeCallStart(dest, this, flags)
    }
}
