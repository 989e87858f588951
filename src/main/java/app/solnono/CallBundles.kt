/*
 * Keeps the Bundle and SavedStateHandle keys for call values in one place. Each writer stores a
 * value under its key, and the matching getter or state helper reads it back under that same key.
 * Expert sessions and session responses are converted to call SDK types before they are put in a
 * Bundle.
 */
package app.solnono

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.savedstate.savedStateDelegate
import call.navigation.CallStart
import dialog.DialogData
import de.braletix.call.sdk.remote.CallSdkExpertSession
import expert.remote.ExpertSession
import expert.remote.SessionResponse
import kotlin.properties.ReadWriteProperty

public object CallBundles {
    /**
     * Writers, getters and state helpers must share these strings, so changing one makes values
     * saved under the old key unreadable.
     */
    private const val KEY_CALL_START = "call_sdk:call_start"
    private const val KEY_DIALOG_DATA = "call_sdk:dialog_data"
    private const val KEY_EXPERT_SESSION = "call_sdk:expert_session"
    private const val KEY_SESSION_RESPONSE = "call_sdk:session_response"

    public fun callStartBundle(callStart: CallStart): Bundle =
        bundleOf(
            KEY_CALL_START to callStart,
        )

    public fun dialogDataBundle(dialogData: DialogData): Bundle =
        bundleOf(KEY_DIALOG_DATA to dialogData)

    public fun expertSessionBundle(session: ExpertSession): Bundle =
        bundleOf(KEY_EXPERT_SESSION to ParcelableSessions.toParcelable(session))

    public fun sessionResponseBundle(sessionResponse: SessionResponse): Bundle =
        bundleOf(KEY_SESSION_RESPONSE to MeetingMappers.toSessionResponse(sessionResponse))

    /**
     * Null for a null bundle or when the key is absent.
     */
    public fun getCallStart(bundle: Bundle?): CallStart? =
        bundle?.getParcelable(KEY_CALL_START)

    /**
     * The handle returns null as the initial value when no dialog data was stored, and values set
     * on the LiveData are saved in the handle.
     */
    public fun dialogDataLiveData(savedStateHandle: SavedStateHandle): MutableLiveData<DialogData?> =
        savedStateHandle.getLiveData(KEY_DIALOG_DATA, null as DialogData?)

    public fun getExpertSession(bundle: Bundle?): ExpertSession? =
        bundle?.getParcelable<CallSdkExpertSession>(KEY_EXPERT_SESSION)

    public fun expertSessionState(
        savedStateHandle: SavedStateHandle
    ): ReadWriteProperty<ViewModel, ExpertSession?> = savedStateHandle.savedStateDelegate(KEY_EXPERT_SESSION)

    public fun sessionResponseState(
        savedStateHandle: SavedStateHandle
    ): ReadWriteProperty<ViewModel, SessionResponse?> = savedStateHandle.savedStateDelegate(KEY_SESSION_RESPONSE)
}
