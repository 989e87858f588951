package app.onboarding.items

/**
 * One selectable image tile of an onboarding survey step; a tap hands the tile to [onItemClicked].
 */
data class ImageItemViewModel(
    val id: String,
    val imageUrl: String,
    val label: String,
    val isSelected: Boolean,
    val onItemClicked: OptionClickListener
) {
    val title: String get() = label

    val selected: Boolean get() = isSelected

    /** The option a tile stands for: tiles of the same option are the same row. */
    val content: String get() = id

    fun onItemClick() {
        onItemClicked.onOptionClick(this)
    }

    interface OptionClickListener {
        fun onOptionClick(option: ImageItemViewModel)
    }
}
