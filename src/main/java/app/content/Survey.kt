/*
 * Converts a nested survey response between Apollo's ResponseReader and ResponseFieldMarshaller
 * forms and Kotlin data classes. A Survey holds a list of Step, and each Step holds a list of
 * Option. On reading, each level's map passes every list item's reader to the next level's map. On
 * writing, each level's marshaller writes every item as a nested object with that item's own
 * marshaller. Each class keeps a private fields array in its companion, and its map and marshaller
 * both index that array by position, so the entry order has to match both methods.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.LayoutMode
import de.braletix.app.data.graphql.type.SelectionMode2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Survey(
    val __typename: String,
    val isNeeded: Boolean,
    val steps: List<Step>
) {
    /**
     * Produces the same shape that SurveyCompanion.map reads: two scalars, then a list of nested
     * Step objects.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(field = fields[0], value = __typename)
        writer.writeBoolean(field = fields[1], value = isNeeded)
        // The callback's value parameter is nullable, hence the safe call, but steps itself is
        // non-null, so each Step is written in list order.
        writer.writeList(field = fields[2], values = steps) { value, listItemWriter ->
            value?.forEach { it ->
                listItemWriter.writeObject(it.marshaller())
            }
        }
    }

    data class Option(
        val __typename: String,
        val id: String,
        val image: String,
        val title: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(field = fields[0], value = __typename)
            // id and image carry the ID and URL custom scalars, so they need the CustomTypeField cast and the
            // writeCustom call, unlike title.
            writer.writeCustom(field = fields[1] as ResponseField.CustomTypeField, value = id)
            writer.writeCustom(field = fields[2] as ResponseField.CustomTypeField, value = image)
            writer.writeString(field = fields[3], value = title)
        }

        companion object SurveyOptionCompanion {

            /**
             * All four reads end in !!, so a null or missing id, image, title or __typename
             * throws, and no Option is built.
             */
            fun map(reader: ResponseReader): Option {
                return Option(
                    __typename = reader.readString(field = fields[0])!!,
                    id = reader.readCustomType<String>(field = fields[1] as ResponseField.CustomTypeField)!!,
                    image = reader.readCustomType<String>(field = fields[2] as ResponseField.CustomTypeField)!!,
                    title = reader.readString(field = fields[3])!!
                )
            }

            /**
             * Entries 0..3 are used by position in both marshaller and map. Reordering them would
             * pair values with the wrong response names in both directions.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forCustomType(
                    responseName = "id",
                    fieldName = "id",
                    arguments = null,
                    optional = false,
                    scalarType = CustomScalar.ID,
                    conditions = null
                ),
                ResponseField.forCustomType(
                    responseName = "image",
                    fieldName = "image",
                    arguments = null,
                    optional = false,
                    scalarType = CustomScalar.URL,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )
        }
    }

    /**
     * title is the only nullable property in this file. Every other value at every level must be
     * present.
     */
    data class Step(
        val __typename: String,
        val title: String?,
        val description: String,
        val selectionType: SelectionMode2,
        val layoutType: LayoutMode,
        val isSelectionRequired: Boolean,
        val options: List<Option>
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(field = fields[0], value = __typename)
            // title may be null here, and fields[1] is the one entry marked optional, so a Step
            // without a title is written with a null title instead of failing.
            writer.writeString(field = fields[1], value = title)
            writer.writeString(field = fields[2], value = description)
            // The two enums are written as their rawValue strings, and map turns those strings
            // back with fromRawValue. The two directions work only as a pair.
            writer.writeString(field = fields[3], value = selectionType.rawValue)
            writer.writeString(field = fields[4], value = layoutType.rawValue)
            writer.writeBoolean(field = fields[5], value = isSelectionRequired)
            // Uses the same pattern as Survey's steps: each Option is written as a nested object
            // through Option.marshaller, in list order.
            writer.writeList(field = fields[6], values = options) { list, listItemWriter ->
                list?.forEach { it ->
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }

        companion object SurveyStepCompanion {

            /**
             * title is the only read without !!, which matches its optional field. Any other null
             * throws. The options list is read item by item through Option.map. The trailing
             * !!.map { it!! } rejects a null list and also any null element, which turns the
             * reader's List<Option?> into List<Option>. For example, a response whose options are
             * [a, null] throws instead of producing a one-item list.
             */
            fun map(reader: ResponseReader): Step {
                return Step(
                    __typename = reader.readString(field = fields[0])!!,
                    title = reader.readString(field = fields[1]),
                    description = reader.readString(field = fields[2])!!,
                    selectionType = SelectionMode2.fromRawValue(
                        reader.readString(field = fields[3])!!
                    ),
                    layoutType = LayoutMode.fromRawValue(reader.readString(field = fields[4])!!),
                    isSelectionRequired = reader.readBoolean(field = fields[5])!!,
                    options = reader.readList(field = fields[6]) { listItemReader ->
                        listItemReader.readObject { reader ->
                            Option.map(reader)
                        }
                    }!!.map { it!! }
                )
            }

            /**
             * Indexes 0..6 are used by marshaller and map; the ResponseField factory must match each
             * field's type, e.g. forEnum for the enums, forBoolean for the Boolean, forList for the list.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "description",
                    fieldName = "description",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forEnum(
                    responseName = "selectionType",
                    fieldName = "selectionType",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forEnum(
                    responseName = "layoutType",
                    fieldName = "layoutType",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forBoolean(
                    responseName = "isSelectionRequired",
                    fieldName = "isSelectionRequired",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "options",
                    fieldName = "options",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )
        }
    }

    companion object SurveyCompanion {

        /**
         * One call on the top-level reader builds the whole tree. Steps are read through Step.map,
         * which reads options through Option.map. A null required value at any depth throws, so no
         * partial Survey is ever returned.
         */
        fun map(reader: ResponseReader): Survey {
            return Survey(
                __typename = reader.readString(field = fields[0])!!,
                isNeeded = reader.readBoolean(field = fields[1])!!,
                steps = reader.readList(field = fields[2]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        Step.map(reader)
                    }
                }!!.map { it!! }
            )
        }

        /**
         * Index contract for this level: 0 is __typename, 1 is isNeeded, 2 is steps. marshaller
         * and map both depend on this order.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forBoolean(
                responseName = "isNeeded",
                fieldName = "isNeeded",
                arguments = null,
                optional = false,
                conditions = null
            ),
            ResponseField.forList(
                responseName = "steps",
                fieldName = "steps",
                arguments = null,
                optional = false,
                conditions = null
            )
        )
    }
}
