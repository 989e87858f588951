/*
 * Base type for failures, printed only as its concrete class's simple name.
 */
package app.core.result

abstract class Failure {
    override fun toString(): String =
        javaClass.simpleName
}
