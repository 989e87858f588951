/*
 * Runs a composition effect once it is remembered, keeps the result it returns, and disposes that
 * result when the composition forgets it.
 */
package app.compose.state

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope as EffectScope
import androidx.compose.runtime.RememberObserver

internal class DisposableEffectHandler(
   private val effect: EffectScope.() -> DisposableEffectResult
) : RememberObserver {
    private var disposable: DisposableEffectResult? = null

    override fun onRemembered() {
        val scope = EffectScope()
        disposable = scope.effect()
    }

    override fun onForgotten() {
        disposable?.dispose()
        // Cleared so that a later onForgotten call finds null and does not dispose the same result
        // twice.
        disposable = null
    }

    override fun onAbandoned() {
        // Nothing to do as [onRemembered] was not called.
    }
}
