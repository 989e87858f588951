/*
 * Fixed set of dialog interaction tags; @Keep stops shrinking from removing or renaming them.
 */
package de.braletix.app.raffle.ui;

import androidx.annotation.Keep;

@Keep
public enum RaffleFormDialogInteractionTag {
    CANCEL,
    QUIZ,
    UNSUPPORTED_FORMAT,
    NOTIFICATION_PERMISSION,
    IMAGE_CAPTURE_PERMISSION,
    FILE_PICKER_PERMISSION
}
