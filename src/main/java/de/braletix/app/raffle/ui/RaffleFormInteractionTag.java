/*
 * Fixed set of interaction tags, kept through code shrinking by @Keep.
 */
package de.braletix.app.raffle.ui;

import androidx.annotation.Keep;

@Keep
public enum RaffleFormInteractionTag {
    SEND_RAFFLE_ERROR_RETRY,
    LOAD_RAFFLE_ERROR_RETRY,
    STATUS_INFO_BUTTON
}
