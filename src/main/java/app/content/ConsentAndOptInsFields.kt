/*
 * Turns a GraphQL response for consent and opt-in data into immutable Kotlin data classes, and
 * writes those objects back out through Apollo's marshaller API. Each class pairs a companion
 * `fromResponse` with a `marshaller()`. Both address values by index in the same private
 * `ResponseField` array, so that array and the read and write code must stay in step. The top
 * object holds `DocumentsConsent` and `AdditionalOptInsData`. The latter holds a list of
 * `AdditionalOptIn`, and each opt-in holds a `DescriptionFoldout` whose content comes from the
 * `HtmlFoldout` fragment. Required values are forced with `!!`, so a null one makes parsing throw.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ConsentAndOptInsFields(
    val __typename: String,
    val documentsConsent: DocumentsConsent,
    val additionalOptInsData: AdditionalOptInsData
) {
    /**
     * Writes the values in the order of the companion's `fields` array. Each nested object is
     * written by its own marshaller, which uses that class's own `fields` array.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        writer.writeObject(fields[1], documentsConsent.marshaller())
        writer.writeObject(fields[2], additionalOptInsData.marshaller())
    }

    data class AdditionalOptInsData(
        val __typename: String,
        val title: String?,
        val headerText: String?,
        val additionalOptIns: List<AdditionalOptIn>,
        val footerText: String?,
        val buttonTitle: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], title)
            writer.writeString(fields[2], headerText)
            // The lambda gets the list and writes each opt-in as an object through that opt-in's
            // marshaller. Both calls use `fields[3]`, which is declared non-null.
            writer.writeList(fields[3], additionalOptIns) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeObject(
                        value.marshaller()
                    )
                }
            }
            writer.writeString(fields[4], footerText)
            writer.writeString(fields[5], buttonTitle)
        }

        companion object {
            /**
             * This index order governs both `fromResponse` and `marshaller`. `title`, `headerText`
             * and `footerText` are declared nullable (the fourth argument is true), which matches
             * their `String?` properties. `additionalOptIns` and `buttonTitle` are required.
             */
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forString("headerText", "headerText", null, true, null),
                ResponseField.forList(
                    "additionalOptIns",
                    "additionalOptIns",
                    null,
                    false,
                    null
                ),
                ResponseField.forString("footerText", "footerText", null, true, null),
                ResponseField.forString("buttonTitle", "buttonTitle", null, false, null)
            )

            /**
             * Nullable strings pass through as read. The list is forced non-null, and then each
             * element is forced by `map { it!! }`, so a list read as [opt-in, null] throws
             * `NullPointerException` on its second element. An empty list gives an empty
             * `List<AdditionalOptIn>`.
             */
            fun fromResponse(reader: ResponseReader) = AdditionalOptInsData(
                __typename = reader.readString(fields[0])!!,
                title = reader.readString(fields[1]),
                headerText = reader.readString(fields[2]),
                additionalOptIns = reader.readList(fields[3]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        AdditionalOptIn.fromResponse(
                            reader
                        )
                    }
                }!!.map { it!! },
                footerText = reader.readString(fields[4]),
                buttonTitle = reader.readString(fields[5])!!
            )
        }
    }

    data class AdditionalOptIn(
        val __typename: String,
        val type: String,
        val checked: Boolean,
        val required: Boolean,
        val descriptionFoldout: DescriptionFoldout
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], type)
            // The booleans are written as they are held. On the read side they are forced
            // non-null, so a round trip keeps both values.
            writer.writeBoolean(fields[2], checked)
            writer.writeBoolean(fields[3], required)
            writer.writeObject(fields[4], descriptionFoldout.marshaller())
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forBoolean("checked", "checked", null, false, null),
                ResponseField.forBoolean("required", "required", null, false, null),
                ResponseField.forObject(
                    "descriptionFoldout",
                    "descriptionFoldout",
                    null,
                    false,
                    null
                )
            )

            /**
             * Every field of an opt-in is required, so any value read as null throws.
             * `descriptionFoldout` is built by passing the nested reader to
             * `DescriptionFoldout.fromResponse`.
             */
            fun fromResponse(reader: ResponseReader) = AdditionalOptIn(
                __typename = reader.readString(fields[0])!!,
                type = reader.readString(fields[1])!!,
                checked = reader.readBoolean(fields[2])!!,
                required = reader.readBoolean(fields[3])!!,
                descriptionFoldout = reader.readObject(fields[4]) { reader ->
                    DescriptionFoldout.fromResponse(
                        reader
                    )
                }!!
            )
        }
    }

    data class DescriptionFoldout(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            // The fragment is written into this same writer, not as a nested object, so its values
            // sit at the same level as `__typename`.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * The array holds two identical `__typename` entries, and this class reads and writes
             * only `fields[0]`.
             */
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * `Fragments` reads from the same reader as this object, which matches the flat write
             * in `marshaller`.
             */
            fun fromResponse(reader: ResponseReader) = DescriptionFoldout(
                __typename = reader.readString(fields[0])!!,
                fragments = Fragments.fromResponse(reader)
            )
        }

        data class Fragments(
            val htmlFoldout: HtmlFoldout
        ) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(htmlFoldout.marshaller())
            }

            companion object {
                /**
                 * The array holds one fragment field keyed on `__typename`, and `readFragment`
                 * uses it when it maps the fragment's data.
                 */
                private val fields = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                /**
                 * If `readFragment` gives back null for `HtmlFoldout`, the `!!` here throws, so
                 * every foldout must carry that fragment.
                 */
                fun fromResponse(reader: ResponseReader) = Fragments(
                    htmlFoldout = reader.readFragment(fields[0]) { reader ->
                        HtmlFoldout.map(
                            reader
                        )
                    }!!
                )
            }
        }
    }

    data class DocumentsConsent(
        val __typename: String,
        val text: String,
        val containedDocumentIds: List<String>
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeString(fields[1], text)
            // Each document id is written as a plain string item, in list order.
            writer.writeList(fields[2], containedDocumentIds) { list, listItemWriter ->
                list?.forEach { value ->
                    listItemWriter.writeString(value)
                }
            }
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("text", "text", null, false, null),
                ResponseField.forList(
                    "containedDocumentIds",
                    "containedDocumentIds",
                    null,
                    false,
                    null
                )
            )

            /**
             * `containedDocumentIds` goes through the same two-step forcing as the opt-in list: an
             * absent list or any null id throws. Two ids read in give a two-element list, in the
             * same order.
             */
            fun fromResponse(reader: ResponseReader) = DocumentsConsent(
                __typename = reader.readString(fields[0])!!,
                text = reader.readString(fields[1])!!,
                containedDocumentIds = reader.readList(fields[2]) { listItemReader ->
                    listItemReader.readString()
                }!!.map { it!! }
            )
        }
    }

    companion object {
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("documentsConsent", "documentsConsent", null, false, null),
            ResponseField.forObject(
                "additionalOptInsData",
                "additionalOptInsData",
                null,
                false,
                null
            )
        )

        /**
         * This is the entry point for the whole tree. It reads `__typename` first, then each
         * nested object through that object's own `fromResponse`. Both nested objects are declared
         * non-null and forced with `!!`, so a response without either one throws here.
         */
        fun fromResponse(reader: ResponseReader) = ConsentAndOptInsFields(
            __typename = reader.readString(fields[0])!!,
            documentsConsent = reader.readObject(fields[1]) { reader ->
                DocumentsConsent.fromResponse(
                    reader
                )
            }!!,
            additionalOptInsData = reader.readObject(fields[2]) { reader ->
                AdditionalOptInsData.fromResponse(
                    reader
                )
            }!!
        )
    }
}
