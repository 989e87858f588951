/*
 * Three plain constants, kept from removal by code shrinking through @Keep.
 */
package de.braletix.app.style.ui.progress;

import androidx.annotation.Keep;

@Keep
public enum ProgressViewActionStyle {
	TRANSPARENT, WHITE_SHADOW, ORANGE_FILLED
}
