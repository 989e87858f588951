/*
 * Declares two plain constants, Gallery and Camera, with no fields or behavior.
 */
package de.braletix.app.style.ui.fab;

import android.annotation.SuppressLint;

@SuppressLint("MissingKeepAnnotation")
public enum FabType {
    Gallery, Camera,
}
