/*
 * Four plain constants, Inside, LeftTop, RightTop and None, kept from removal by code shrinking
 * through @Keep.
 */
package de.braletix.app.style.ui.game.lorrador;

import androidx.annotation.Keep;

@Keep
public enum Collision {
	Inside, LeftTop, RightTop, None,
}
