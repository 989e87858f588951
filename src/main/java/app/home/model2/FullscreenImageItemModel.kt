package app.home.model2

/**
 * A full-screen header image with up to three texts over it and an optional image and text below.
 * The has... functions drive the visibility of the texts and of the spaces between them.
 */
data class FullscreenImageItemModel(
    val image: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val bottomImage: String?,
    val bottomDescription: String?,
) : ItemModel {
    override val itemType: Int = 3

    val imageUrl: String
        get() = image

    val bottomImageUrl: String?
        get() = bottomImage

    fun hasTitle() = !title.isNullOrBlank()

    fun hasSubtitle() = !subtitle.isNullOrBlank()

    fun hasDescription() = !description.isNullOrBlank()

    fun hasBottomImageUrl() = !bottomImage.isNullOrBlank()

    fun hasBottomDescription() = !bottomDescription.isNullOrBlank()

    fun hasTitleAndSubtitle() = hasTitle() && hasSubtitle()

    fun hasSubtitleAndDescription() = hasSubtitle() && hasDescription()

    fun hasTitleDescriptionNoSubtitle() = hasTitle() && hasDescription() && !hasSubtitle()

    fun hasBottomImageAndDescription() = hasBottomImageUrl() && hasBottomDescription()
}
