/*
 * Builds a consent-list model for a consents form element, with one item per consent in order.
 * Each item's checked and expanded state is restored from saved input, and the state decides which
 * part of its description foldout is shown.
 */
package app.form.mapping

import app.content.ConsentsFormElement
import app.form.item.ConsentFormItemModel
import app.form.item.ConsentItemItemModel
import de.braletix.app.data.form.model.GenericFormInput

class ConsentFormMapper {

    fun map(
        element: ConsentsFormElement,
        input: List<GenericFormInput>,
        itemListener: CompositeHandler
    ) : ConsentFormItemModel {
        return ConsentFormItemModel(
            element.id,
            buildList {
                // For each consent, the first ConsentInput whose optionId equals the consent id
                // supplies its state; with no such input the item is unchecked and collapsed.
                element.consentItems.forEach { item ->
                    val formInput = input.filterIsInstance<GenericFormInput.ConsentInput>()
                        .firstOrNull { it.optionId == item.id }
                    val isSelected = formInput?.isChecked ?: false
                    val isExpanded = formInput?.isExpanded ?: false
                    val foldout = item.descriptionFoldout
                    val previewDescription = foldout.preview
                    // Expanded items show the body and collapsed ones the preview, and a null
                    // preview falls back to the body. E.g. a collapsed item with a null preview
                    // shows the body and no expand button, since the button needs a non-blank
                    // preview.
                    val description = if (isExpanded) foldout.body else previewDescription
                    val itemModel = ConsentItemItemModel(
                        isChecked = isSelected,
                        isExpanded = isExpanded,
                        isRequired = item.isRequired,
                        optionId = item.id,
                        parentElementId = element.id,
                        showExpandButton = previewDescription != null && !previewDescription.isBlank(),
                        text = description ?: foldout.body,
                        title = foldout.title,
                        listener = itemListener
                    )
                    add(itemModel)
                }
            }
        )
    }
}
