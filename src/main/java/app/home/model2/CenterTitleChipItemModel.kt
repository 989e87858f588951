package app.home.model2

import chips.ChipModel

/**
 * A header image with a centred title and chip, and falling snow when the weather says so.
 */
data class CenterTitleChipItemModel(
    val backgroundImage: String?,
    val title: String?,
    val chip: ChipModel?,
    val showSnowAnimation: Boolean,
) : ItemModel {
    override val itemType: Int = 2

    val imageUrl: String?
        get() = backgroundImage

    val isImageVisible: Boolean
        get() = !backgroundImage.isNullOrBlank()

    val isTitleVisible: Boolean
        get() = !title.isNullOrBlank()

    val isChipVisible: Boolean
        get() = chip != null

    val isSnowVisible: Boolean
        get() = showSnowAnimation
}
