/*
 * Holds one header object from a GraphQL response and converts it both ways through the Apollo
 * response reader and writer API. Each level has a companion fromReader that builds it from a
 * ResponseReader, and a marshaller that writes the same values back. Both directions use the
 * level's own fields array by index, so the array order, the reads and the writes must stay in
 * step. Parsing goes from the header to its optional chip, and then to the chip's ContentChip
 * fragment, which is read from the same reader as the chip itself.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.Precipitation

class CenterTitleChipContentHeader(
    val typename: String,
    val animationType: Precipitation?,
    val image: String?,
    val title: String?,
    val centerTitleChip: CenterTitleChip?
) {
    /**
     * Builds a new marshaller on each access; null optional values are passed straight to the
     * writer.
     */
    val marshaller: ResponseFieldMarshaller
        get() {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], typename)
                // Writes the enum back as its raw string, the reverse of the fromRawValue mapping
                // in fromReader.
                writer.writeString(fields[1], animationType?.rawValue)
                writer.writeCustom(fields[2] as ResponseField.CustomTypeField, image)
                writer.writeString(fields[3], title)
                // A null chip gives a null marshaller, so the object field is written as null.
                writer.writeObject(fields[4], centerTitleChip?.marshaller)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CenterTitleChipContentHeader) return false
        if (typename != other.typename) return false
        if (animationType != other.animationType) return false
        if (image != other.image) return false
        if (title != other.title) return false
        if (centerTitleChip != other.centerTitleChip) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Each null property adds 0, so a header with only typename set hashes to
        // typename.hashCode() * 31^4, which is 923521 times that hash.
        result = 31 * result + (animationType?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (centerTitleChip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CenterTitleChipContentHeader(__typename=$typename, animationType=$animationType, image=$image, title=$title, centerTitleChip=$centerTitleChip)"
    }

    /**
     * The chip object carries its typename plus fragment data that is parsed from the same reader
     * position.
     */
    class CenterTitleChip(
        val typename: String,
        val fragments: CenterTitleChip.Fragments
    ) {
        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(fields[0], typename)
                    // Passes the same writer to the fragment marshaller, so the fragment's values
                    // are written after __typename at the same object level.
                    fragments.marshaller.marshal(writer)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CenterTitleChip) return false
            if (typename != other.typename) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "CenterTitleChip(__typename=$typename, fragments=$fragments)"
        }

        /**
         * Wraps the one fragment the chip always has; construction requires a non-null
         * ContentChip.
         */
        class Fragments(
            val contentChip: ContentChip
        ) {
            val marshaller: ResponseFieldMarshaller
                get() {
                    return ResponseFieldMarshaller { writer ->
                        writer.writeFragment(contentChip.marshaller())
                    }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false
                if (contentChip != other.contentChip) return false
                return true
            }

            override fun hashCode(): Int {
                return contentChip.hashCode()
            }

            override fun toString(): String {
                return "Fragments(contentChip=$contentChip)"
            }

            companion object {
                /**
                 * A fragment field keyed on __typename, used only to locate the fragment in the
                 * reader.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                fun fromReader(reader: ResponseReader): Fragments {
                    // The !! throws if the reader returns no fragment, so a chip without
                    // ContentChip data fails the whole parse.
                    val contentChip = reader.readFragment<ContentChip>(
                        fields[0]
                    ) { reader ->
                        ContentChip.parse(reader)
                    }!!
                    return Fragments(contentChip)
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun fromReader(reader: ResponseReader): CenterTitleChip {
                // __typename is declared non-optional, so a missing value throws here instead of
                // producing a chip.
                val typename = reader.readString(fields[0])!!
                // Reads the fragment from the same reader after the typename, not from a nested
                // object.
                val fragments = Fragments.fromReader(reader)
                return CenterTitleChip(typename, fragments)
            }
        }
    }

    companion object {
        /**
         * Index order here is the order used by both fromReader and marshaller; the chip is read
         * under the response key centerTitleChip, while the field name is chip.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("animationType", "animationType", null, true, null),
            ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forObject("centerTitleChip", "chip", null, true, null)
        )

        fun fromReader(reader: ResponseReader): CenterTitleChipContentHeader {
            val typename = reader.readString(fields[0])!!
            // A null string gives a null enum; any other string is handed to
            // Precipitation.fromRawValue.
            val animationType = reader.readString(fields[1])?.let { s ->
                Precipitation.fromRawValue(s)
            }
            val image = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)
            val title = reader.readString(fields[3])
            // Delegates to the nested parser only when the object is present; otherwise
            // centerTitleChip stays null.
            val centerTitleChip = reader.readObject<CenterTitleChip>(
                fields[4]
            ) { reader ->
                CenterTitleChip.fromReader(reader)
            }
            return CenterTitleChipContentHeader(typename, animationType, image, title, centerTitleChip)
        }
    }
}
