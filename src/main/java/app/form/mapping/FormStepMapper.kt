/*
 * Builds the display rows for one step of a generic form: an optional header, the mapped element,
 * then an optional step button and disclaimer, in that order. The step is picked by index from the
 * form's elements. Each kind of element is handed to its own mapper along with the saved input and
 * a listener. A selection element goes to the card mapper for GRID layout and to the list mapper
 * for any other layout. The button's enabled state comes from the step validator run on the mapped
 * element.
 */
package app.form.mapping

import app.content.GenericForm
import app.form.item.LorraDorElementItemModel
import app.form.item.DisclaimerItemModel
import app.form.item.FormElementModel
import app.form.item.FormStepButtonItemModel
import app.form.item.ScratchGameElementModel
import de.braletix.app.data.form.model.GenericFormInput
import de.braletix.app.data.graphql.type.ViewMode
import validation.FormStepValidator

class FormStepMapper(
    private val mapCardSelectElement: CardSelectMapper,
    private val mapLorraDorElement: LorraDorMapper,
    private val mapConsentForm: ConsentFormMapper,
    private val mapImageInputElement: ImageInputMapper,
    private val mapFormElementHeader: FormHeaderMapper,
    private val mapListSelectElement: ListSelectMapper,
    private val mapScratchGameElement: ScratchGameMapper,
    private val mapTextInputElement: TextInputMapper,
    private val validateFormStep: FormStepValidator
) {

    /**
     * Matches the scratch game and LorraDorElementItemModel models; mapFormStep uses it to decide
     * whether a step button is added.
     */
    private fun isFieldElement(element: FormElementModel) : Boolean {
        return element is ScratchGameElementModel || element is LorraDorElementItemModel
    }

    fun mapFormStep(
        form: GenericForm,
        input: List<GenericFormInput>,
        index: Int,
        elementListener: CompositeObserver,
        itemClickListener: CompositeHandler
    ) :  List<FormElementModel> = buildList {
        // An index outside the form's elements returns an empty list straight from mapFormStep,
        // because buildList is inline, so not even a header is added.
        val formElementTransport =  form.elements.getOrNull(index) ?: return emptyList()
        val element = formElementTransport.fragments
        // The header row is added only when its title or subtitle is non-null; a header with both
        // fields null adds nothing.
        element.genericFormElementInterface?.let { genericElement ->
            genericElement.header?.fragments?.formElementHeader?.let { header ->
                if (header.title != null || header.subtitle != null) {
                    add(mapFormElementHeader.map(header))
                }
            }
        }
        // Every present element is mapped; the last one present wins
        val mappedItem: FormElementModel? = listOfNotNull<FormElementModel>(
            element.selectionFormElement?.let { selection ->
                when (selection.layoutType) {
                    ViewMode.GRID ->
                        mapCardSelectElement.map(selection, input, itemClickListener)
                    else ->
                        mapListSelectElement.map(selection, input, itemClickListener)
                }
            },
            element.textInputFormElement?.let { textInput ->
                mapTextInputElement.map(textInput, input, elementListener)
            },
            element.consentsFormElement?.let { consents ->
                mapConsentForm.map(consents, input, itemClickListener)
            },
            element.imageInputFormElement?.let { imageInputElement ->
                mapImageInputElement.map(imageInputElement, input, itemClickListener)
            },
            element.scratchGameFormElement?.let { scratchGameElement ->
                mapScratchGameElement.map(scratchGameElement, itemClickListener)
            },
            element.lorraDorFormElement?.let { lorraDorElement ->
                mapLorraDorElement.map(lorraDorElement, itemClickListener)
            }
        ).lastOrNull()
        // When no element is mapped, the step holds at most the header, because the button and
        // disclaimer are only added alongside a mapped element.
        if (mappedItem != null) {
            add(mappedItem)
            element.genericFormElementInterface?.let { genericElement ->
                genericElement.buttonTitle?.let { buttonTitle ->
                    if (!isFieldElement(mappedItem)) {
                        // No step button for scratch and catch game elements
                        val buttonModel = FormStepButtonItemModel(
                            title = buttonTitle,
                            isEnabled = validateFormStep.validate(mappedItem),
                            listener = elementListener
                        )
                        add(buttonModel)
                    }
                }
                // The disclaimer is added for any mapped element, game elements included, after
                // the button if one was added.
                genericElement.disclaimer?.let { disclaimer ->
                    add(DisclaimerItemModel(disclaimer, elementListener))
                }
            }
        }
    }.toList()
}
