/*
 * Copies a scratch game form element into its display model and attaches the given listener. The
 * description HTML and tutorial start-button title are read from the element's game tutorial
 * fragment, and the images, button title and minRevealValue are passed through.
 */
package app.form.mapping

import app.content.ScratchGameFormElement
import app.form.item.ScratchGameElementModel

class ScratchGameMapper {

    fun map(
        element: ScratchGameFormElement,
        listener: ScratchGameElementModel.ScratchGameListener
    ): ScratchGameElementModel {
        return ScratchGameElementModel(
            id = element.id,
            backgroundImage = element.backgroundImage,
            buttonTitle = element.buttonTitle,
            descriptionHTML = element.tutorial.fragments.gameTutorialFormElement.description,
            foregroundImage = element.foregroundImage,
            minRevealValue = element.minRevealValue,
            tutorialStartButtonTitle = element.tutorial.fragments.gameTutorialFormElement.startButtonTitle,
            listener = listener
        )
    }
}
