/*
 * Holds a mutable count that the infix add shifts by a signed delta.
 */
package counter

data class DeltaCounter(var count: Int = 0) {
    infix fun add(delta: Int) {
        count += delta
    }
}
