/*
 * Converts a GraphQL content-header object between a response reader and a writer. read takes the
 * __typename string first and then hands the same reader to Fragments.read, which tries four
 * type-conditioned fragments in a fixed order. marshaller reverses this: it writes the typename
 * and then delegates to the Fragments marshaller. Fragments whose type condition does not match
 * the object's typename come back as null, so which slots are filled depends on that typename.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ContentHeader(
    val __typename: String,
    val fragments: Fragments,
) {
    /**
     * A new marshaller is built on every get. It writes the typename under fields[0] before the
     * fragments, which is the same order that read consumes them in.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(fields[0], __typename)
            // The fragment marshaller writes into this same writer, so fragment fields land beside
            // __typename instead of in a nested object.
            fragments.marshaller.marshal(writer)
        }

    /**
     * Holds the field table that read and marshaller both index into, so the two must agree on
     * positions.
     */
    companion object ContentHeaderParser {
        // the second entry stands for the fragments
        val fields = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null)
        )

        fun read(reader: ResponseReader): ContentHeader {
            // The !! makes a missing or null __typename throw a NullPointerException instead of
            // building a header with no type.
            val typename = reader.readString(fields[0])!!
            // Fragments reads from the same reader because fragment fields sit on the header
            // object itself.
            val fragments = Fragments.read(reader)
            return ContentHeader(typename, fragments)
        }
    }

    /**
     * Holds one nullable slot per possible fragment type, filled according to the typename seen in
     * read.
     */
    data class Fragments(
        val pagesContentHeader: PagesContentHeader?,
        val centerTitleChipContentHeader: CenterTitleChipContentHeader?,
        val fullscreenImageContentHeader: FullscreenImageContentHeader?,
        val defaultContentHeader: DefaultContentHeader?
    ) {
        /**
         * Writes the fragments in the same order as the fields table. An empty slot passes a null
         * marshaller to writeFragment.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(pagesContentHeader?.marshaller)
                writer.writeFragment(centerTitleChipContentHeader?.marshaller)
                writer.writeFragment(fullscreenImageContentHeader?.marshaller())
                writer.writeFragment(defaultContentHeader?.marshaller())
            }

        companion object ContentHeaderFragmentsParser {
            /**
             * Every entry is keyed on __typename and differs only in its type condition, so
             * readFragment selects by typename; a typename of DefaultContentHeader, for example,
             * matches only fields[3].
             */
            val fields = arrayOf(
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("PagesContentHeader")))
                ),
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("CenterTitleChipContentHeader")))
                ),
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("FullscreenImageContentHeader")))
                ),
                ResponseField.forFragment(
                    responseName = "__typename",
                    fieldName = "__typename",
                    conditions = listOf(ResponseField.Condition.typeCondition(arrayOf("DefaultContentHeader")))
                )
            )

            /**
             * Checks all four fragments in order against the same reader and collects whatever
             * each returns; a fragment whose condition does not match yields null.
             */
            fun read(reader: ResponseReader): Fragments {
                val pagesContentHeader = reader.readFragment(
                    field = fields[0],
                    block = { reader: ResponseReader ->
                        PagesContentHeader.map(reader)
                    }
                )
                val centerTitleChipContentHeader = reader.readFragment(
                    field = fields[1],
                    block = { reader: ResponseReader ->
                        CenterTitleChipContentHeader.fromReader(reader)
                    }
                )
                val fullscreenImageContentHeader = reader.readFragment(
                    field = fields[2],
                    block = { reader: ResponseReader ->
                        FullscreenImageContentHeader.map(reader)
                    }
                )
                val defaultContentHeader = reader.readFragment(
                    field = fields[3],
                    block = { reader: ResponseReader ->
                        DefaultContentHeader.map(reader)
                    }
                )
                // The constructor arguments are positional, so their order must follow the
                // property order of Fragments.
                return Fragments(pagesContentHeader, centerTitleChipContentHeader, fullscreenImageContentHeader, defaultContentHeader)
            }
        }
    }
}
