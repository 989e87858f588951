/*
 * Lists two pinboard interactions, and @Keep stops code shrinking from removing them.
 */
package de.braletix.app.pinboard.ui;

import androidx.annotation.Keep;

@Keep
public enum PinboardInteractionTag {

    EXPLORE_IDEAS,
    RETRY;
}
