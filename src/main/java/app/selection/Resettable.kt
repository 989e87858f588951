/*
 * Declares one contract, reset(), which takes no arguments and returns nothing.
 */
package app.selection

interface Resettable {
    fun reset()
}
