package app.shortcut

/** The four launcher shortcuts that the app publishes, in their order. */
data class ShortcutData(
    val first: Shortcut,
    val second: Shortcut,
    val third: Shortcut,
    val fourth: Shortcut
)
