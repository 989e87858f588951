package app.form.item

import app.listeners.ClickHandler

/**
 * A scratch card of a raffle form: the foreground is scratched away to reveal the background.
 */
data class ScratchGameElementModel(
    override val id: String,
    val backgroundImage: String,
    val buttonTitle: String?,
    val descriptionHTML: String?,
    val foregroundImage: String,
    val minRevealValue: Double,
    val tutorialStartButtonTitle: String?,
    private val listener: ScratchGameListener,
) : FormElementModel, ClickHandler {
    override val viewType: Int = 8

    /** The game's finish button: the listener moves the form on. */
    override fun onClick() {
        listener.onItemButtonClick(this)
    }

    val tutorialDescriptionHtml: String?
        get() = descriptionHTML

    val tutorialStartButtonText: String?
        get() = tutorialStartButtonTitle

    interface ScratchGameListener {
        fun onItemButtonClick(itemModel: FormElementModel)
    }
}
