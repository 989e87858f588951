package app.advice

/**
 * A widget of the home screen's widget list; widgetPosition is its place in that list (for tracking).
 */
interface WidgetItemModel {
    val widgetPosition: Int
}
