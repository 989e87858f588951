/*
 * Holds the answer for one form element, with one optional slot per answer kind, each absent by
 * default. The marshaller writes only the slots whose Input is defined, so setting a single slot
 * yields an object with just that key. The three list slots are turned into items by the nested
 * ListWriter classes, which tag ids with their custom scalar types and send asset paths as plain
 * strings.
 */
package app.input2

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter
import de.braletix.app.data.graphql.type.CustomScalar

data class GenericFormElementValue(
    val singleSelectionFormElementOptionId: Input<String> = Input.absent(),
    val multipleSelectionFormElementOptionIds: Input<List<String>?> = Input.absent(),
    val textInputFormElementText: Input<String> = Input.absent(),
    val imageInputFormElementAssetPaths: Input<List<String>?> = Input.absent(),
    val consentsFormElementSelectedIds: Input<List<String>?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (singleSelectionFormElementOptionId.defined) {
            writer.writeCustom(
                "singleSelectionFormElementOptionId",
                CustomScalar.SELECTIONFORMELEMENTOPTIONID,
                singleSelectionFormElementOptionId.value
            )
        }
        if (multipleSelectionFormElementOptionIds.defined) {
            // A defined list is wrapped in SelectionOptionIdsWriter; a defined Input holding null
            // makes let yield null, and that null is passed to writeList in place of a writer.
            writer.writeList("multipleSelectionFormElementOptionIds",
                multipleSelectionFormElementOptionIds.value?.let { multipleSelectionFormElementOptionIds ->
                    SelectionOptionIdsWriter(multipleSelectionFormElementOptionIds)
                }
            )
        }
        if (textInputFormElementText.defined) {
            writer.writeString("textInputFormElementText", textInputFormElementText.value)
        }
        if (imageInputFormElementAssetPaths.defined) {
            // The same pattern as above: a defined null reaches writeList as a null writer, and an
            // absent Input skips the key.
            writer.writeList("imageInputFormElementAssetPaths",
                imageInputFormElementAssetPaths.value?.let { imageInputFormElementAssetPaths ->
                    ImageAssetPathsWriter(imageInputFormElementAssetPaths)
                }
            )
        }
        if (consentsFormElementSelectedIds.defined) {
            writer.writeList("consentsFormElementSelectedIds",
                consentsFormElementSelectedIds.value?.let { consentsFormElementSelectedIds ->
                    ConsentIdsWriter(consentsFormElementSelectedIds)
                }
            )
        }
    }

    /**
     * Writes each option id as a SELECTIONFORMELEMENTOPTIONID custom scalar, keeping list order;
     * an empty list writes no items.
     */
    class SelectionOptionIdsWriter(private val values: List<String>) : ListWriter {
      override fun write(listItemWriter: ListItemWriter) {
         listItemWriter.run {
            values.forEach { value -> writeCustom(CustomScalar.SELECTIONFORMELEMENTOPTIONID, value) }
         }
      }
   }

    class ImageAssetPathsWriter(private val values: List<String>) : ListWriter {
      override fun write(listItemWriter: ListItemWriter) {
         listItemWriter.run {
            // Asset paths carry no custom scalar type and go out as plain strings.
            values.forEach { value -> writeString(value) }
         }
      }
   }

    class ConsentIdsWriter(private val values: List<String>) : ListWriter {
      override fun write(listItemWriter: ListItemWriter) {
         listItemWriter.run {
            // Consent ids use the CONSENTITEMID scalar, unlike the selection ids above.
            values.forEach { value -> writeCustom(CustomScalar.CONSENTITEMID, value) }
         }
      }
   }
}
