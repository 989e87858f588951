/*
 * Combines several failures into one, dropping duplicates by equality.
 */
package de.braletix.app.core.extensions

import app.core.result.Failure

class ComposedFailure(failures: Collection<Failure>) : Failure() {

    /**
     * One level of flattening is enough because nested composites are already flat, so [A,
     * Composed{A, B}] gives {A, B}.
     */
    val failures: Set<Failure> = buildList {
        failures.forEach {
            when (it) {
                is ComposedFailure -> addAll(it.failures)
                else -> add(it)
            }
        }
    }.toSet()

    override fun toString(): String {
        return "[${failures.joinToString(", ")}]"
    }
}
