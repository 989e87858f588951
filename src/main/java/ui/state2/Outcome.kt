/*
 * Sealed result type; Empty, its only shown case, carries no data.
 */
package ui.state2

sealed class Outcome {
    class Empty : Outcome() {
        companion object
    }
}
