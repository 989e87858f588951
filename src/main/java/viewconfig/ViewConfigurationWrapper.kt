package viewconfig

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Forwards every value to the wrapped configuration except minimumTouchTargetSize, which it
 * overrides.
 */
internal class ViewConfigurationWrapper(
    viewConfiguration: ViewConfiguration
) : ViewConfiguration {

    private val delegate = viewConfiguration

    override val doubleTapMinTimeMillis: Long get() = delegate.doubleTapMinTimeMillis

    override val doubleTapTimeoutMillis: Long get() = delegate.doubleTapTimeoutMillis

    override val touchSlop: Float get() = delegate.touchSlop

    override val longPressTimeoutMillis: Long get() = delegate.longPressTimeoutMillis

    // A zero size in place of the delegate's value.
    override val minimumTouchTargetSize: DpSize get() = DpSize(0.dp, 0.dp)
}
