/*
 * Reads typed attributes and treats -1 as absent, so a stored value of exactly -1 also yields
 * null.
 */
package app.extensions

import android.content.res.TypedArray

fun TypedArray.getResourceIdOrNull(index: Int): Int? =
    this.getResourceId(index, -1).takeIf { it != -1 }

fun TypedArray.getIntOrNull(index: Int): Int? =
    this.getInt(index, -1).takeIf { it != -1 }

fun TypedArray.getFloatOrNull(index: Int): Float? =
    this.getFloat(index, -1f).takeIf { it != -1f }
