/*
 * Builds an image-input model whose items are the images already attached to this element,
 * followed by an upload button while there is room for more. The min and max counts are passed
 * through unchanged.
 */
package app.form.mapping

import app.content.ImageInputFormElement
import app.form.item.ImageInputElementItemModel
import app.form.item.ImageItemModel
import app.text.TextWrapper
import de.braletix.app.data.form.model.GenericFormInput
import di.StringIds

class ImageInputMapper {

    /**
     * Keeps every ImageInput for the given element id, in input order, and wraps each attachment
     * as a selected image item sharing the one listener.
     */
    private fun collectImages(
        elementId: String,
        input: List<GenericFormInput>,
        listener: ImageItemModel.ImageItemListener
    ) : List<ImageItemModel.SelectedImageItemModel> {
        return input
            .filterIsInstance<GenericFormInput.ImageInput>()
            .filter { it.elementId == elementId }
            .map { genericFormInput ->
                ImageItemModel.SelectedImageItemModel(
                    parentElementId = elementId,
                    attachment = genericFormInput.attachment,
                    listener = listener
                )
            }
    }

    fun map(
        element: ImageInputFormElement,
        input: List<GenericFormInput>,
        itemClickListener: ImageItemModel.ImageItemListener
    ): ImageInputElementItemModel {
        val imageItems = mutableListOf<ImageItemModel>()
        val attachmentItems = collectImages(
            element.id,
            input,
            itemClickListener
        )
        imageItems.addAll(attachmentItems)
        // The upload button appears only below the maximum: with maxCount 3, two attached images
        // give two items plus the button, and three images give just the three items.
        if (attachmentItems.size < element.maxCount) {
            imageItems.add(
                ImageItemModel.UploadImageButtonItemModel(
                    parentElementId = element.id,
                    buttonTitle = TextWrapper(StringIds.uploadImageTitle, element.uploadButtonTitle),
                    listener = itemClickListener
                )
            )
        }
        return ImageInputElementItemModel(
            id = element.id,
            minCount = element.minCount,
            maxCount = element.maxCount,
            items = imageItems.toList()
        )
    }


}
