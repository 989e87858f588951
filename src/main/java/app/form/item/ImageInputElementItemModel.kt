/*
 * Image-input form element with view type 4 that holds count limits and image items.
 */
package app.form.item

import app.ui.extensions.getScreenHeight

data class ImageInputElementItemModel(
    override val id: String,
    val minCount: Int,
    val maxCount: Int,
    val items: List<ImageItemModel>,
) : FormElementModel {
    override val viewType: Int = 4

    val configuredSize = getScreenHeight()
    /**
     * Keeps only selected images and drops upload buttons, e.g. [button, img1, img2] gives [img1,
     * img2].
     */
    val imageItems = items.filterIsInstance<ImageItemModel.SelectedImageItemModel>()
}
