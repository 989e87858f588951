package de.braletix.call.sdk.app

import de.braletix.call.sdk.R
import text.CallSdkText

/** Texts of the call SDK's screens. */
object BrimeTecState {
    /** The label of the connecting screen, before its animated dots. */
    val connectingText: CallSdkText = CallSdkText.Resource(R.string.call_sdk_connecting)
}
