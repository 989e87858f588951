/*
 * Defines four interaction tag constants, marked @Keep so code shrinking tools retain them.
 */
package de.braletix.app.content.ui.raffle.dialog;

import androidx.annotation.Keep;

@Keep
public enum CancelRaffleInteractionTag {
    STATUS_INFO_BUTTON,
    INITIAL_SEND,
    INITIAL_DISMISS,
    ERROR_RETRY;
}
