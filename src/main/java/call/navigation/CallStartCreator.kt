/*
 * Rebuilds a CallStart from a Parcel in the order CallStartWriter writes it: the session
 * parcelable first, then an int flag.
 */
package call.navigation

import android.os.Parcel
import android.os.Parcelable
import de.braletix.call.sdk.remote.CallSdkExpertSession
import expert.remote.ExpertSession

open class CallStartCreator : Parcelable.Creator<CallStart> {
    override fun createFromParcel(source: Parcel): CallStart {
        val session = source.readParcelable<Parcelable>(
            CallSdkExpertSession::class.java.classLoader
        ) as ExpertSession
        // Only 1 reads as true; 0 or any other int reads as false.
        val initialAccept = source.readInt() == 1
        return CallStart(session, initialAccept)
    }

    override fun newArray(size: Int): Array<CallStart?> {
        return arrayOfNulls(size)
    }
}
