/*
 * Converts a GraphQL response object for an image-input form element to and from a Kotlin value
 * through Apollo's reader and marshaller interfaces. The companion's map reads each field by
 * position from the FIELDS array and builds the element, and marshaller writes the same fields
 * back in the same order. The optional header is a nested object. Its map reads its __typename,
 * then passes the same reader to Fragments.map, which reads a FormElementHeader fragment from that
 * object. Each class has its own private FIELDS array, so the indexes used in map and marshaller
 * must match the array in the enclosing companion.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ImageInputFormElement(
    val __typename: String,
    val id: String,
    val screenTitle: String?,
    val header: Header?,
    val buttonTitle: String?,
    val minCount: Int,
    val maxCount: Int,
    val uploadButtonTitle: String,
    val disclaimer: String?
) {
    /**
     * Writes fields in the same index order that map reads them; when header is null,
     * header?.marshaller() passes null and a null object is written.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            it.writeString(FIELDS[0], __typename)
            // id is a GENERICFORMELEMENTID custom scalar, so the cast only holds while index 1
            // stays a forCustomType entry.
            it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(FIELDS[2], screenTitle)
            it.writeObject(FIELDS[3], header?.marshaller())
            it.writeString(FIELDS[4], buttonTitle)
            it.writeInt(FIELDS[5], minCount)
            it.writeInt(FIELDS[6], maxCount)
            it.writeString(FIELDS[7], uploadButtonTitle)
            // disclaimer is an HTMLTEXT custom scalar at index 8 and may be null.
            it.writeCustom(
                FIELDS[8] as ResponseField.CustomTypeField,
                disclaimer
            )
        }
    }

    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes the header's __typename, then lets the fragment write into the same writer, so
         * the fragment's fields land in the header object itself rather than in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                // Inside Header, FIELDS resolves to Header's own companion array, not the outer
                // element's.
                it.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(it)
            }
        }

        data class Fragments(
            val formElementHeader: FormElementHeader
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller {
                    // Writing is handed entirely to the FormElementHeader fragment's marshaller.
                    it.writeFragment(formElementHeader.marshaller)
                }
            }

            companion object {
                private val FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The reader is positioned on the header object, so the fragment is read from that
                 * object; the !! turns a missing fragment into a NullPointerException.
                 */
                fun map(reader: ResponseReader): Fragments {
                    // The header fragment is read from the same response object.
                    val formElementHeader = reader.readFragment<FormElementHeader>(FIELDS[0]) { reader2 ->
                        FormElementHeader.map(reader2)
                    }!!
                    return Fragments(formElementHeader = formElementHeader)
                }
            }
        }

        companion object {
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first, then Fragments.map reuses the same reader, so both read
             * from one header object.
             */
            fun map(reader: ResponseReader): Header {
                val __typename = reader.readString(FIELDS[0])!!
                val fragments = Fragments.map(reader)
                return Header(__typename = __typename, fragments = fragments)
            }
        }
    }

    companion object {
        /**
         * Array order fixes the indexes used by map and marshaller. The nullable flag is true
         * exactly for screenTitle, header, buttonTitle and disclaimer, which are the nullable
         * properties.
         */
        private val FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType(
                "id",
                "id",
                null,
                false,
                CustomScalar.GENERICFORMELEMENTID,
                null
            ),
            ResponseField.forString(
                "screenTitle",
                "screenTitle",
                null,
                true,
                null
            ),
            ResponseField.forObject(
                "header",
                "header",
                null,
                true, null
            ),
            ResponseField.forString(
                "buttonTitle",
                "buttonTitle",
                null,
                true,
                null
            ),
            ResponseField.forInt(
                "minCount",
                "minCount",
                null,
                false,
                null
            ),
            ResponseField.forInt(
                "maxCount",
                "maxCount",
                null,
                false,
                null
            ),
            ResponseField.forString(
                "uploadButtonTitle",
                "uploadButtonTitle",
                null,
                false,
                null
            ),
            ResponseField.forCustomType(
                "disclaimer", "disclaimer",
                null, true, CustomScalar.HTMLTEXT, null
            )
        )

        /**
         * Required fields are read with !!, so an absent __typename, id, minCount, maxCount or
         * uploadButtonTitle throws a NullPointerException. Nullable fields pass null through
         * unchanged.
         */
        fun map(reader: ResponseReader): ImageInputFormElement {
            val __typename = reader.readString(FIELDS[0])!!
            val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            val screenTitle = reader.readString(FIELDS[2])
            // header stays null when the response has no header object; otherwise Header.map reads
            // it with the nested reader.
            val header = reader.readObject<Header>(FIELDS[3]) { reader ->
                Header.map(reader)
            }
            val buttonTitle = reader.readString(FIELDS[4])
            // Counts are stored as received; map does not compare minCount with maxCount.
            val minCount = reader.readInt(FIELDS[5])!!
            val maxCount = reader.readInt(FIELDS[6])!!
            val uploadButtonTitle = reader.readString(FIELDS[7])!!
            val disclaimer = reader.readCustomType<String>(FIELDS[8] as ResponseField.CustomTypeField)

            return ImageInputFormElement(
                __typename = __typename,
                id = id,
                screenTitle = screenTitle,
                header = header,
                buttonTitle = buttonTitle,
                minCount = minCount,
                maxCount = maxCount,
                uploadButtonTitle = uploadButtonTitle,
                disclaimer = disclaimer
            )
        }
    }
}
