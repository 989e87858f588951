/*
 * Converts one GraphQL form object between Apollo's ResponseReader and ResponseFieldMarshaller
 * forms. Reading starts in GenericForm.invoke, calls Element.invoke for each list item, and then
 * calls Fragments.invoke for that item's typed fragments. Marshalling walks the same tree in the
 * same order. Each level keeps a private fields array, and its positions tie each read call to the
 * matching write call, so both sides must index the same entries. Fragments holds one nullable
 * property per fragment type, and a property is filled only when the element's type matches that
 * fragment's condition.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField

/**
 * Holds a whole form, with elements in response order, because readList maps items one to one.
 */
data class GenericForm(
    val __typename: String,
    val elements: List<Element>
) {
    /**
     * Writes __typename first and then the element list, handing each item to Element.marshaller,
     * so the output mirrors what invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The callback's iterator is nullable, so with a null iterator no items are written.
            writer.writeList(fields[1], elements) { elementIterator, listItemWriter -> elementIterator?.forEach { elementItem -> listItemWriter.writeObject(elementItem.marshaller()) } }
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("elements", "elements", null, false, null)
        )

        /**
         * Both fields are non-null in the schema, so the results are forced with !!. A missing
         * typename, a missing list or any null list item throws NullPointerException instead of
         * producing a partial form.
         */
        operator fun invoke(reader: ResponseReader): GenericForm {
            return GenericForm(
                __typename = reader.readString(fields[0])!!,
                elements = reader.readList(fields[1]) { listItemReader -> listItemReader.readObject { reader -> app.content.GenericForm.Element(reader) } }!!.map { it!! }
            )
        }
    }

    data class Element(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // Fragment data goes into the same writer as the element's __typename, not into a
                // nested object, which matches Fragments.invoke reading from the element's own
                // reader.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the typename, then passes the same reader to Fragments.invoke so that fragment
             * fields come from this element's object.
             */
            operator fun invoke(reader: ResponseReader): Element {
                return Element(
                    __typename = reader.readString(fields[0])!!,
                    fragments = app.content.GenericForm.Element.Fragments.invoke(reader)
                )
            }
        }

        /**
         * An interface fragment and a concrete fragment can both be set for one element, because
         * their type conditions overlap.
         */
        data class Fragments(
            val genericFormElementInterface: GenericFormElementInterface?,
            val gameFormElementInterface: GameFormElementInterface?,
            val consentsFormElement: ConsentsFormElement?,
            val imageInputFormElement: ImageInputFormElement?,
            val selectionFormElement: SelectionFormElement?,
            val textInputFormElement: TextInputFormElement?,
            val scratchGameFormElement: ScratchGameFormElement?,
            val lorraDorFormElement: LorraDorFormElement?
        ) {
            /**
             * Writes fragments in the order they are declared and read; an absent fragment passes
             * null to writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(genericFormElementInterface?.marshaller())
                    writer.writeFragment(gameFormElementInterface?.marshaller())
                    writer.writeFragment(consentsFormElement?.marshaller())
                    writer.writeFragment(imageInputFormElement?.marshaller())
                    writer.writeFragment(selectionFormElement?.marshaller())
                    writer.writeFragment(textInputFormElement?.marshaller())
                    writer.writeFragment(scratchGameFormElement?.marshaller())
                    writer.writeFragment(lorraDorFormElement?.marshaller)
                }
            }

            companion object {
                /**
                 * Conditions overlap: an element typed ScratchGameFormElement matches entries 1
                 * and 6, so gameFormElementInterface and scratchGameFormElement are read and the
                 * other six stay null. The index order here must match the argument order in
                 * invoke.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ConsentsFormElement", "ImageInputFormElement", "SelectionFormElement", "TextInputFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LorraDorFormElement", "ScratchGameFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ConsentsFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ImageInputFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("SelectionFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TextInputFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ScratchGameFormElement")))),
                    ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("LorraDorFormElement"))))
                )

                /**
                 * Each readFragment call pairs fields[i] with the mapper for the i-th property,
                 * and the mapper runs when that entry's type condition matches.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        genericFormElementInterface = reader.readFragment(fields[0]) { reader -> app.content.GenericFormElementInterface.map(reader) },
                        gameFormElementInterface = reader.readFragment(fields[1]) { reader -> app.content.GameFormElementInterface(reader) },
                        consentsFormElement = reader.readFragment(fields[2]) { reader -> app.content.ConsentsFormElement(reader) },
                        imageInputFormElement = reader.readFragment(fields[3]) { reader -> app.content.ImageInputFormElement.map(reader) },
                        selectionFormElement = reader.readFragment(fields[4]) { reader -> app.content.SelectionFormElement.read(reader) },
                        textInputFormElement = reader.readFragment(fields[5]) { reader -> app.content.TextInputFormElement.map(reader) },
                        scratchGameFormElement = reader.readFragment(fields[6]) { reader -> app.content.ScratchGameFormElement.fromReader(reader) },
                        lorraDorFormElement = reader.readFragment(fields[7]) { reader -> app.content.LorraDorFormElement.map(reader) }
                    )
                }
            }
        }
    }
}
