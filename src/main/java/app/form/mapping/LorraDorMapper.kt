/*
 * Copies a LorraDorFormElement into its display model and attaches the given listener. The
 * description and start-button title are read from the element's game tutorial fragment rather
 * than from the element itself, and the images, button title and minCollectibleCount are passed
 * through as given.
 */
package app.form.mapping

import app.content.LorraDorFormElement
import app.form.item.LorraDorElementItemModel

class LorraDorMapper {

    fun map(
        element: LorraDorFormElement,
        listener: LorraDorElementItemModel.LorraDorListener
    ): LorraDorElementItemModel {
        return LorraDorElementItemModel(
            id = element.id,
            backgroundImage = element.backgroundImage,
            buttonTitle = element.buttonTitle,
            descriptionHtml = element.tutorial.fragments.gameTutorialFormElement.description,
            collectibleImage = element.collectibleImage,
            collectorImage = element.collectorImage,
            minCollectibleCount = element.minCollectibleCount,
            startButtonTitle = element.tutorial.fragments.gameTutorialFormElement.startButtonTitle,
            lorraDorListener = listener
        )
    }
}
