/*
 * Reads color and resource-id attributes from a TypedArray, throwing IllegalArgumentException when
 * the index has no value instead of silently returning the fallback 0.
 */
package app.attrs

import android.content.res.TypedArray

private fun TypedArray.checkAttributeDefined(index: Int) {
    if (!hasValue(index)) {
        throw IllegalArgumentException("Attribute not defined in set.")
    }
}

fun TypedArray.getColorOrThrow(index: Int): Int {
    checkAttributeDefined(index)
    return getColor(index, 0)
}

fun TypedArray.getResourceIdOrThrow(index: Int): Int {
    checkAttributeDefined(index)
    return getResourceId(index, 0)
}
