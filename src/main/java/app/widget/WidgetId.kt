/*
 * Wraps a widget's String identifier in an inline value class.
 */
package app.widget

@JvmInline value class WidgetId(
    val value: String
)
