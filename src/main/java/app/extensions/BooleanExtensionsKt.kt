/*
 * Runs a block on false and returns the value unchanged for chaining.
 */
package app.extensions

fun Boolean.ifFalse(block: () -> Unit): Boolean {
    if (!this) block.invoke()
    return this
}
