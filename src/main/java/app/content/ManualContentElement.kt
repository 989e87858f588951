/*
 * Holds a manual content block from a GraphQL response and turns it back into response fields: a
 * required type name, an optional headline, a required list of steps and two optional nested
 * objects. Reading goes through MAPPER, whose map pulls the fields from a ResponseReader in FIELDS
 * order and hands nested objects to the Step, StyledLink and TrackingData mappers. Writing goes
 * through marshaller, which walks the same FIELDS entries. Every nested type keeps its own private
 * FIELDS array, and its mapper and marshaller address entries of that array by index. StyledLink
 * and TrackingData keep their data in a Fragments wrapper that reads and writes fields of the same
 * JSON object rather than a child object.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties match FIELDS entries built with optional false, and nullable ones match
 * optional true. steps is a required list whose items the mapper makes non-null.
 */
data class ManualContentElement(
    val __typename: String,
    val headline: String?,
    val steps: List<Step>,
    val styledLink: StyledLink?,
    val trackingData: TrackingData?
) {
    /**
     * Returns a marshaller that writes the five properties in FIELDS order. Nested objects go
     * through their own marshallers, and a null styledLink or trackingData is passed on as a null
     * object.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(
                FIELDS[0],
                __typename
            )
            writer.writeString(
                FIELDS[1],
                headline
            )
            // each step is written as an object of the list
            writer.writeList(
                FIELDS[2],
                steps
            ) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            // FIELDS[3] has the response name styledLink but the schema field name link, so the
            // JSON key differs from the queried field.
            writer.writeObject(
                FIELDS[3],
                styledLink?.marshaller()
            )
            writer.writeObject(
                FIELDS[4],
                trackingData?.marshaller()
            )
        }
    }

    companion object {
        /**
         * marshaller and ManualContentMapper address these entries by index 0 to 4, so inserting
         * or reordering an entry changes which field each index reads and writes. The fourth
         * argument marks the field optional.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("headline", "headline", null, true, null),
            ResponseField.forList("steps", "steps", null, false, null),
            ResponseField.forObject(
                "styledLink",
                "link",
                null,
                true,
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

        /**
         * The mapper holds no state, so callers share this instance and parse with
         * MAPPER.map(reader).
         */
        val MAPPER = ManualContentMapper()
    }

    class ManualContentMapper {
        /**
         * Reads the fields in the same order that marshaller writes them. A null __typename or
         * steps list throws NullPointerException at the !! checks, while headline, styledLink and
         * trackingData stay null when absent.
         */
        fun map(reader: ResponseReader): ManualContentElement {
            val typename: String? = reader.readString(FIELDS[0])
            typename!!
            val headline: String? = reader.readString(FIELDS[1])
            // Each list item is read as an object and mapped by Step.MAPPER. The result type still
            // allows null items, which the constructor call below rejects.
            val steps: List<Step?>? = reader.readList(
                FIELDS[2]
            ) { listItemReader ->
                listItemReader.readObject { reader ->
                    Step.MAPPER.map(reader)
                }
            }
            steps!!
            val styledLink = reader.readObject(FIELDS[3]) { reader ->
                StyledLink.MAPPER.map(reader)
            }
            val trackingData = reader.readObject(FIELDS[4]) { reader ->
                TrackingData.MAPPER.map(reader)
            }
            // steps.map { it!! } throws NullPointerException on the first null item. For example,
            // a steps array [step, null] fails at index 1 after the first Step has already been
            // mapped.
            return ManualContentElement(typename, headline, steps.map { it!! }, styledLink, trackingData)
        }
    }

    /**
     * Unlike the outer headline, headline is required here, so a step without one fails in
     * StepMapper.
     */
    data class Step (
        val __typename: String,
        val headline: String,
        val description: String?,
        val image: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], headline)
                writer.writeString(FIELDS[2], description)
                // The cast throws ClassCastException unless entry 3 is a ResponseField.CustomTypeField, so that entry
                // must stay the one built with CustomScalar.URL.
                writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, image)
            }
        }

        companion object {
            /**
             * Index 3 is a custom scalar of type CustomScalar.URL, and its value is kept as a
             * String in image.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("headline", "headline", null, false, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null)
            )

            val MAPPER = StepMapper()
        }

        class StepMapper {
            /**
             * Throws NullPointerException when __typename or headline is null. description and
             * image may be null.
             */
            fun map(reader: ResponseReader): Step {
                val typename: String? = reader.readString(FIELDS[0])
                typename!!

                val headline: String? = reader.readString(FIELDS[1])
                headline!!

                val description: String? = reader.readString(FIELDS[2])
                // Uses the same cast as marshaller, so it also depends on FIELDS[3] being the
                // custom-type entry.
                val image: String? = reader.readCustomType(FIELDS[3] as ResponseField.CustomTypeField)

                return Step(typename, headline, description, image)
            }
        }
    }

    data class StyledLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets Fragments write into the same writer, so the fragment's
         * fields land in this object rather than in a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only index 0 is read or written by this class.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val MAPPER = StyledLinkMapper()
        }

        class StyledLinkMapper {
            /**
             * Reads __typename first and then passes the same reader to Fragments, so both come
             * from one JSON object. A null __typename throws NullPointerException.
             */
            fun map(reader: ResponseReader): StyledLink {
                val typename: String = reader.readString(FIELDS[0])!!
                val fragments: Fragments = Fragments.MAPPER.map(reader)

                return StyledLink(__typename = typename, fragments = fragments)
            }
        }

        data class Fragments(
            val styledLink: app.content.StyledLink
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    // the fragment writes its own fields into the same object
                    writer.writeFragment(styledLink.marshaller)
                }
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                val MAPPER = StyledLinkFragmentsMapper()
            }

            class StyledLinkFragmentsMapper {
                fun map(reader: ResponseReader): Fragments {
                    // readFragment hands the reader to app.content.StyledLink.read. A null result
                    // throws NullPointerException at the check below.
                    val styledLink: app.content.StyledLink? = reader.readFragment(FIELDS[0]) { reader ->
                        app.content.StyledLink.read(reader)
                    }
                    styledLink!!

                    return Fragments(styledLink = styledLink)
                }
            }
        }

    }

    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Follows the same steps as StyledLink.marshaller: it writes __typename, then the fragment
         * writes into this object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            val MAPPER = TrackingDataMapper()
        }

        class TrackingDataMapper {
            fun map(reader: ResponseReader): TrackingData {
                val typename: String = reader.readString(FIELDS[0])!!
                // The same reader is passed on, so the fragment is built from this object's
                // fields.
                val fragments: Fragments = Fragments.MAPPER.map(reader)

                return TrackingData(__typename = typename, fragments = fragments)
            }
        }

        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    // the fragment writes its own fields into the same object
                    writer.writeFragment(trackingData.marshaller())
                }
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                val MAPPER = TrackingDataFragmentsMapper()
            }

            class TrackingDataFragmentsMapper {
                fun map(reader: ResponseReader): Fragments {
                    // Maps the fragment with app.content.TrackingData.map. A null fragment throws
                    // NullPointerException at the check below.
                    val trackingData: app.content.TrackingData? = reader.readFragment(FIELDS[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }
                    trackingData!!

                    return Fragments(trackingData = trackingData)
                }
            }
        }

    }
}
