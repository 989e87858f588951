package viewconfig

import androidx.compose.ui.platform.ViewConfiguration
import dimension.DpPair
import dimension.DpValue

/**
 * Forwards every value to the wrapped configuration except d(), which it overrides.
 */
internal class ViewConfigurationWrapper(
    viewConfiguration: ViewConfiguration
) : ViewConfiguration {

    private val delegate = viewConfiguration

    override fun a(): Long = delegate.a()

    override fun b(): Long = delegate.b()

    override fun e(): Float = delegate.e()

    override fun c(): Long = delegate.c()

    // A zero size in place of the delegate's value.
    override fun d(): Long = DpPair.of(DpValue.of(0f), DpValue.of(0f))
}
