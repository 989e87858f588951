/*
 * Turns any ExpertSession into a Parcelable for a Bundle: a CallSdkExpertSession is returned as
 * is, and any other session is rebuilt through ExpertSessionBuilder.
 */
package app.solnono

import android.os.Parcelable
import de.braletix.call.sdk.remote.CallSdkExpertSession
import expert.remote.ExpertSession
import expert.remote.ExpertSessionBuilder

public object ParcelableSessions {
    public fun toParcelable(session: ExpertSession): Parcelable = when (session) {
        is CallSdkExpertSession -> session
        else -> ExpertSessionBuilder(session)
            .build()
    }
}
