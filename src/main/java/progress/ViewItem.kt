package progress

import app.text.TextWrapper
import de.braletix.app.style.ui.progress.ProgressTool
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel

/**
 * Base class for all different compose component items on this screen
 */
sealed class ViewItem {

    object EmptyItem : ViewItem()

    /**
     * Item representing one skeleton placeholder
     * @param skeletonComposable composable drawing the skeleton element
     */
    data class SkeletonItem(
        val skeletonComposable: SkeletonComposable
    ) : ViewItem()

    /**
     * Item representing progress bar: One text (optional) and a components showing progress
     * @param title element
     * @param animation component showing progress
     */
    data class ProgressItem(
        val title: TextWrapper? = null,
        val animation: ProgressTool = ProgressTool.Animation.secondLevel()
    ) : ViewItem()

    /**
     * Item representing interaction with the user using components of specified type
     * @param interactionTag tag to distinguish different interactions
     */
    data class InteractionItem(
        val interactionTag: String,
        val items: List<ProgressView2ItemModel>
    ) : ViewItem() {
        /**
         * Empty; extension functions can still be declared on InteractionItem.Companion.
         */
        companion object {}

        /**
         * Copies the vararg array into a new list, so changing the array afterwards does not
         * change items.
         */
        constructor(
            interactionTag: String,
            vararg items: ProgressView2ItemModel
        ) : this(interactionTag, items.toList())

        /**
         * Builder-style constructor. Items keep the order the lambda adds them in, and the tag is
         * always "interaction_tag_default".
         */
        constructor(build: MutableList<ProgressView2ItemModel>.() -> Unit) : this(
            interactionTag = "interaction_tag_default",
            items = buildList(build)
        )
    }
}
