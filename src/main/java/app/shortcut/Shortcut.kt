package app.shortcut

/** A shortcut with its [shortcutId], [title], [icon] and the [deepLink] it opens. */
data class Shortcut(
    val shortcutId: String,
    val title: Int,
    val icon: Int,
    val deepLink: String
)
