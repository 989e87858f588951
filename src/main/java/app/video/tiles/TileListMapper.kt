/*
 * Turns survey options into image item view models for a tile list. Every item starts unselected
 * and shares the one click listener passed in.
 */
package app.video.tiles

import app.content.Survey.Option as SurveyOption
import app.onboarding.items.ImageItemViewModel
import app.onboarding.items.ImageItemViewModel.OptionClickListener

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

    fun mapItems(items: List<SurveyOption>, listener: OptionClickListener): List<ImageItemViewModel> {
        // Order is kept one to one, and an empty list gives an empty list.
        return items.map {
            toVideoTile(it, listener)
        }
    }
}
