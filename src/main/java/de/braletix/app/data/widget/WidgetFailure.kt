package de.braletix.app.data.widget

import app.core.result.Failure

/**
 * Failures from the widget data layer. Each object names the call that failed.
 */
sealed class WidgetFailure : Failure() {

    object GetWidgets : WidgetFailure()
}
