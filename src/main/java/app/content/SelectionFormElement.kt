/*
 * Converts a GraphQL selection form element between an Apollo response and Kotlin data classes, in
 * both directions. Each class pairs a marshaller, which writes its properties through a
 * ResponseWriter, with a companion parser whose read builds an instance from a ResponseReader. The
 * writer and the reader of a class index the same private FIELDS array, so a field's position must
 * match on both sides. The nested header and option objects use their own marshallers and parsers,
 * and the header's content comes from a FormElementHeader fragment.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.SelectionMode
import de.braletix.app.data.graphql.type.ViewMode
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Each non-null property matches a FIELDS entry marked non-optional, and read enforces it with !!,
 * so a response that lacks such a value throws a NullPointerException instead of yielding an
 * instance.
 */
data class SelectionFormElement(
    val __typename: String,
    val id: String,
    val screenTitle: String?,
    val header: Header?,
    val buttonTitle: String?,
    val layoutType: ViewMode,
    val selectionType: SelectionMode,
    val options: List<Option>,
    val validOptionIds: List<String>?,
    val disclaimer: String?
) {
    /**
     * Each call returns a new anonymous marshaller that captures this instance's values and writes
     * them in FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], __typename)
                // This cast and the one for FIELDS[9] hold only while those entries are built with
                // ResponseField.forCustomType. Otherwise a ClassCastException is thrown.
                writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeString(FIELDS[2], screenTitle)
                // When header is null, the safe call passes null instead of a nested marshaller.
                writer.writeObject(FIELDS[3], header?.marshaller())
                writer.writeString(FIELDS[4], buttonTitle)
                // Enums are written as their rawValue strings, which read turns back into enums
                // through fromRawValue.
                writer.writeString(FIELDS[5], layoutType.rawValue)
                writer.writeString(FIELDS[6], selectionType.rawValue)
                // The lambda's value parameter is nullable even though options is not, hence the
                // safe call. Each option is written as a list item through its own marshaller.
                writer.writeList(FIELDS[7], options) { value, listItem ->
                    value?.forEach { listItem.writeObject(it.marshaller()) }
                }
                // List items use the SELECTIONFORMELEMENTOPTIONID scalar directly, because a list
                // element has no FIELDS entry of its own.
                writer.writeList(FIELDS[8], validOptionIds) { value, listItem ->
                    value?.forEach { listItem.writeCustom(CustomScalar.SELECTIONFORMELEMENTOPTIONID, it) }
                }
                writer.writeCustom(FIELDS[9] as ResponseField.CustomTypeField, disclaimer)
            }
        }
    }

    companion object Parser {
        // Response fields, indexed in the order they are read and written
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType(
                "id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null
            ),
            ResponseField.forString("screenTitle", "screenTitle", null, true, null),
            ResponseField.forObject("header", "header", null, true, null),
            ResponseField.forString("buttonTitle", "buttonTitle", null, true, null),
            ResponseField.forEnum("layoutType", "layoutType", null, false, null),
            ResponseField.forEnum("selectionType", "selectionType", null, false, null),
            ResponseField.forList("options", "options", null, false, null),
            ResponseField.forList("validOptionIds", "validOptionIds", null, true, null),
            ResponseField.forCustomType(
                "disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null
            )
        )

        /**
         * Fields are read by index from the shared FIELDS array. For example, a response with
         * layoutType missing fails at the !! before fromRawValue is reached.
         */
        fun read(reader: ResponseReader): SelectionFormElement {
            return SelectionFormElement(
                __typename = reader.readString(FIELDS[0])!!,
                id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                screenTitle = reader.readString(FIELDS[2]),
                header = reader.readObject(FIELDS[3]) {
                    // The nested header object is handed to HeaderParser, which reads its fields
                    // from the sub-reader it receives.
                    Header.HeaderParser.read(it)
                },
                buttonTitle = reader.readString(FIELDS[4]),
                layoutType = reader.readString(FIELDS[5])!!
                    .let { ViewMode.fromRawValue(it) },
                selectionType = reader.readString(FIELDS[6])!!
                    .let { SelectionMode.fromRawValue(it) },
                options = reader.readList(FIELDS[7]) { listItem ->
                        listItem.readObject { Option.OptionParser.read(it) }
                    }!!.map { it!! },
                validOptionIds = reader.readList(FIELDS[8]) {
                        // A null list leaves validOptionIds null. A list that holds a null item
                        // throws when the map applies !!.
                        it.readCustomType<String>(CustomScalar.SELECTIONFORMELEMENTOPTIONID)
                    }?.map { it!! },
                disclaimer = reader.readCustomType<String>(FIELDS[9] as ResponseField.CustomTypeField)
            )    
        }
    }
    
    /**
     * Wraps the header's __typename together with the fragment that carries its actual content.
     */
    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // The fragments are written to the same writer, next to __typename, not as a
                    // nested object.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object HeaderParser {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * After reading __typename, the same reader is passed to FragmentsParser, so the
             * fragment is read from the header object's own level.
             */
            fun read(reader: ResponseReader): Header {
                return Header(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.FragmentsParser.read(reader)
                )
            }
        }

        data class Fragments(
            val formElementHeader: FormElementHeader
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // formElementHeader.marshaller is accessed as a property and handed to
                        // writeFragment without being called.
                        writer.writeFragment(formElementHeader.marshaller)
                    }
                }
            }

            companion object FragmentsParser {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment result is forced non-null with !!, so a header whose fragment
                 * cannot be read throws instead of producing a Fragments instance.
                 */
                fun read(reader: ResponseReader): Fragments {
                    return Fragments(
                        formElementHeader = reader.readFragment(FIELDS[0]) {
                            FormElementHeader.map(it)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * One selectable option. Only __typename and id are required, while image and title may be
     * null.
     */
    data class Option(
        val __typename: String,
        val id: String,
        val image: String?,
        val title: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    // This cast holds only while FIELDS[1] is built with
                    // ResponseField.forCustomType. Otherwise a ClassCastException is thrown.
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                    // image is cast like id, so FIELDS[2] must stay a ResponseField.forCustomType entry.
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, image)
                    writer.writeString(FIELDS[3], title)
                }
            }
        }

        companion object OptionParser {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType(
                    "id", "id", null, false, CustomScalar.SELECTIONFORMELEMENTOPTIONID, null
                ),
                ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, true, null)
            )

            /**
             * __typename and id use !! and throw when missing. image is read through the URL
             * custom scalar and, like title, stays null when absent.
             */
            fun read(reader: ResponseReader): Option {
                return Option(
                    __typename = reader.readString(FIELDS[0])!!,
                    id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
                    image = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField),
                    title = reader.readString(FIELDS[3])
                )
            }
        }
    }
}
