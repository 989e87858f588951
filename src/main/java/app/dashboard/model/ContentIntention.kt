package app.dashboard.model

/**
 * Which content a detail screen loads: the full page or its recommendation summary. The key is
 * the screen's "intention" argument.
 */
enum class ContentIntention(val key: String) {
    PAGE("page"),
    RECOMMENDATION("recommendation"),
}
