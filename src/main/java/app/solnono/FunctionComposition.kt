/*
 * Composes left to right: f.compose(g)(x) evaluates g(f(x)).
 */
package app.solnono

public fun <V, T, R> Function1<V, T>.compose(transform: Function1<T, R>): Function1<V, R> = {
    transform.invoke(
        invoke(
            it
        )
    )
}
