package app.home.model2

/**
 * The header of a content page: its pages and, where the content sets one, the width to height
 * ratio the header is shown in.
 */
data class HeaderContainer(
    val aspectRatio: Float? = null,
    val items: List<ItemModel>,
)
