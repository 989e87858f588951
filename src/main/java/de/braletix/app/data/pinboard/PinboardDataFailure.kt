/*
 * Sealed failure type whose only case is the singleton GetPinboard object.
 */
package de.braletix.app.data.pinboard

import app.core.result.Failure

sealed class PinboardDataFailure : Failure() {
    object GetPinboard : PinboardDataFailure()
}
