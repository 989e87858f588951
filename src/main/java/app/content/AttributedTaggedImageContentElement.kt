/*
 * Turns one GraphQL response object into an immutable Kotlin value and writes it back out, using
 * Apollo's ResponseReader and ResponseFieldMarshaller. The outer Mapper reads seven fields in the
 * order of its fields array and hands chip, each attribute and trackingData to nested mappers.
 * Each nested type reads its __typename, then passes the same reader to a Fragments mapper that
 * parses a shared fragment type. The marshaller members follow the same path in reverse, writing
 * the same field descriptors in the same order, so reads and writes share one set of indexes per
 * companion.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Non-null properties here are declared non-null in the field descriptors (optional flag false),
 * and the mapper enforces them with !!, so a missing value throws instead of producing a partial
 * object.
 */
data class AttributedTaggedImageContentElement(
    val __typename: String,
    val chip: Chip?,
    val image: String,
    val title: String,
    val attributes: List<Attribute>,
    val target: String?,
    val trackingData: TrackingData?

) {
    /**
     * Pairs the chip's __typename with its ContentChip fragment, which holds the actual chip data.
     */
    data class Chip(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val contentChip: ContentChip
        ) {

            /**
             * Writes only the fragment's own fields; the enclosing Chip.marshaller writes
             * __typename first.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(contentChip.marshaller())
                }
            }

            companion object ChipFragmentsMapper {
                /**
                 * One fragment descriptor keyed on __typename; readFragment uses it to parse
                 * ContentChip from the current object.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )

                )

                fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a missing ContentChip fragment throw rather than yield a Chip
                    // without content.
                    val contentChip: ContentChip = reader.readFragment(fields[0]) { reader ->
                        ContentChip.parse(reader)
                    }!!
                    return Fragments(
                        contentChip = contentChip
                    )
                }
            }

        }

        fun marshaller(): ResponseFieldMarshaller {
            // Here fields resolves to ChipMapper.fields, so fields[0] is the __typename string
            // descriptor.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                // Marshals the fragment into the same writer, so its fields land beside __typename
                // in one object.
                fragments.marshaller().marshal(writer)
            }
        }



        companion object ChipMapper {
            /**
             * Only fields[0] is read or written; the second entry is never indexed in this class.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * Reads __typename first, then lets the fragment mapper read from the same object; the
             * reader is not advanced between the two calls.
             */
            fun invoke(reader: ResponseReader): Chip {
                val typename: String = reader.readString(fields[0])!!
                val fragments: Fragments = Fragments.ChipFragmentsMapper.invoke(reader)
                return Chip(
                    __typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * The array order defines indexes 0 to 6, which invoke and the outer marshaller both use, so
     * inserting or reordering an entry shifts every later index in both.
     */
    companion object Mapper {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(
                "__typename",
                "__typename",
                null,
                false,
                null
            ),

            ResponseField.forObject(
                "chip",
                "chip",
                null,
                true,
                null
            ),

            ResponseField.forCustomType(
                "image",
                "image",
                null,
                false,
                CustomScalar.URL,
                null
            ),

            ResponseField.forString(
                "title",
                "title",
                null,
                false,
                null
            ),

            ResponseField.forList(
                "attributes",
                "attributes",
                null,
                false,
                null
            ),

            ResponseField.forCustomType(
                "target",
                "target",
                null,
                true,
                CustomScalar.URL,
                null
            ),

            ResponseField.forObject(
                "trackingData",
                "trackingData",
                null,
                true,
                null
            )
        )

        fun invoke(reader: ResponseReader): AttributedTaggedImageContentElement {
            // __typename is non-optional, so a null here throws through !!.
            val typename: String = reader.readString(fields[0])!!

            // chip is declared optional, so readObject may return null and the value stays
            // nullable; ChipMapper runs only on a present object.
            val chip: Chip? = reader.readObject(
                field = fields[1]
            ) { reader: ResponseReader -> Chip.ChipMapper.invoke(reader) }

            // The cast succeeds only because fields[2] was built with forCustomType; changing that
            // descriptor would throw ClassCastException here and in the marshaller.
            val image: String = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!

            val title: String = reader.readString(fields[3])!!

            // Both the list and each item must be present: !! on the list and on every mapped item
            // throws on a null list or any null entry, so an empty list is the only valid "no
            // attributes" value.
            val attributes: List<Attribute> = reader.readList(
                field = fields[4]
            ) { listItemReader ->
                listItemReader.readObject(
                    { reader: ResponseReader -> Attribute.AttributeMapper.invoke(reader) }
                )
            }!!.map() { attribute ->
                attribute!!
            }

            // Unlike image, target has no !!, matching its optional descriptor; an absent URL
            // becomes null.
            val target: String? = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)

            // Optional like chip; TrackingDataMapper runs only when the object is present.
            val trackingData: TrackingData? =
                reader.readObject(field = fields[6],
                ) { reader: ResponseReader -> TrackingData.TrackingDataMapper.invoke(reader) }


            return AttributedTaggedImageContentElement(
                __typename = typename,
                chip = chip,
                image = image,
                title = title,
                attributes = attributes,
                target = target,
                trackingData = trackingData,
            )
        }
    }

    /**
     * Same shape as Chip: __typename plus a ContentAttribute fragment.
     */
    data class Attribute(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val contentAttribute: ContentAttribute
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                // Reads marshaller as a property on ContentAttribute, while the other fragment
                // types call it as a function.
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(contentAttribute.marshaller)
                }
            }

            companion object AttributeFragmentsMapper {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )

                )

                fun invoke(reader: ResponseReader): Fragments {
                    // Parses through ContentAttribute.map; !! rejects a missing fragment.
                    val contentAttribute: ContentAttribute = reader.readFragment(fields[0]) { reader ->
                        ContentAttribute.map(reader)
                    }!!
                    return Fragments(
                        contentAttribute = contentAttribute
                    )
                }
            }

        }

        fun marshaller(): ResponseFieldMarshaller {
            // fields here is AttributeMapper.fields, whose index 0 is __typename.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object AttributeMapper {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            /**
             * Called once per list item by the outer mapper, each time with that item's reader.
             */
            fun invoke(reader: ResponseReader): Attribute {
                val typename: String = reader.readString(fields[0])!!
                val fragments: Fragments = Fragments.AttributeFragmentsMapper.invoke(reader)
                return Attribute(
                    __typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * Wraps the top-level app.content.TrackingData fragment; the full qualifier is needed because
     * this nested class has the same simple name.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(trackingData.marshaller())
                }
            }

            companion object TrackingDataFragmentsMapper {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                fun invoke(reader: ResponseReader): Fragments {
                    // Uses the qualified type and its map function to avoid resolving to this
                    // nested TrackingData.
                    val trackingData: app.content.TrackingData = reader.readFragment(fields[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }!!
                    return Fragments(
                        trackingData = trackingData
                    )
                }
            }

        }

        fun marshaller(): ResponseFieldMarshaller {
            // Writes __typename, then the fragment's fields into the same object.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object TrackingDataMapper {
            /**
             * As in the other nested mappers, only index 0 is used.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun invoke(reader: ResponseReader): TrackingData {
                val typename: String = reader.readString(fields[0])!!
                val fragments: Fragments =
                    Fragments.TrackingDataFragmentsMapper.invoke(reader)
                return TrackingData(
                    __typename = typename,
                    fragments = fragments
                )
            }
        }
    }

    /**
     * A getter, so every access builds a new marshaller; it writes fields in the same index order
     * the Mapper reads them.
     */
    val marshaller: ResponseFieldMarshaller get() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(fields[0], __typename)



        val chipField = fields[1]
        // A null chip passes a null marshaller, so the field is written without an object body.
        writer.writeObject(chipField, chip?.marshaller())



        // The same cast as in Mapper.invoke; both sides rely on fields[2] being a custom-type
        // descriptor.
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, image)

        writer.writeString(fields[3], title)

        // l?.forEach tolerates a null list even though the property type is non-null; each item
        // writes its own __typename and fragment.
        writer.writeList(fields[4], attributes) { l, w ->
            l?.forEach {
                w.writeObject(it.marshaller())
            }
        }



        // target may be null, matching its optional descriptor.
        writer.writeCustom(fields[5] as ResponseField.CustomTypeField, target)


        val trackingDataField = fields[6]
        // Mirrors chip: a null trackingData writes the field with no object.
        writer.writeObject(trackingDataField, trackingData?.marshaller())


    }

}
