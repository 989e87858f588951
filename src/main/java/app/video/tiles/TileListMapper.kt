package app.video.tiles

import app.content.Survey.SurveyOption
import app.image.ImageItemViewModel
import app.image.ImageItemViewModel.OptionClickListener

class TileListMapper  {

    private fun toVideoTile(
        option: SurveyOption,
        listener: OptionClickListener,
    ): ImageItemViewModel {
        return ImageItemViewModel(
            id = option.id,
            imageUrl = option.image,
            label = option.title,
            isSelected = false,
            onItemClicked = listener
        )
    }

    /**
     * Keeps the order and count of the options; every tile starts unselected and all tiles share
     * the one click listener.
     */
    fun mapItems(items: List<SurveyOption>, listener: OptionClickListener): List<ImageItemViewModel> {
        return items.map {
            toVideoTile(it, listener)
        }
    }
}
