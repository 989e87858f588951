/*
 * Writes a CallStart as a session parcelable followed by 1 or 0 for initialAccept, the order
 * CallStartCreator reads back.
 */
package call.navigation

import android.os.Parcel
import app.solnono.ParcelableSessions

object CallStartWriter {

    fun writeCallStart(parcel: Parcel, arguments: CallStart, flags: Int) {
        parcel.writeParcelable(
            ParcelableSessions.toParcelable(arguments.session),
            flags
        )
        parcel.writeInt(
            if (arguments.initialAccept) 1 else 0
        )
    }
}
