/*
 * Maps a GraphQL response object into an immutable header plus a list of circled-text items, and
 * writes that data back through Apollo's marshaller interface. Each class keeps a companion fields
 * array. map reads by index from that array, and marshaller writes the same entries in the same
 * order, so the two stay symmetric. The optional header takes its content from a fragment read off
 * the header object itself, and each item is a nested object mapped by Item.map.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CircledTextListContentElement(
    val __typename: String,
    val textHeader: TextHeader?,
    val items: List<Item>
) {
    companion object {
        /**
         * Indexes 0, 1 and 2 are shared by map and marshaller, so reordering this array changes
         * which value each one reads and writes.
         */
        val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("textHeader", "textHeader", null, true, null),
            ResponseField.forList("items", "items", null, false, null)
        )

        /**
         * The non-null __typename and items are enforced with !!, so a missing value throws
         * NullPointerException, while textHeader stays null when the reader returns no object.
         */
        fun map(reader: ResponseReader) = CircledTextListContentElement(
                __typename = reader.readString(fields[0])!!,
                textHeader = reader.readObject<TextHeader>(fields[1]) { r -> TextHeader.map(r) },
                items = reader.readList<Item>(fields[2]) { r ->
                    r.readObject<Item> {
                        Item.map(it)
                    }
                }!!.map { it!! }
            )
    }

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(
                field = fields[0],
                value = this@CircledTextListContentElement.__typename
            )
            writer.writeObject(fields[1], this@CircledTextListContentElement.textHeader?.marshaller())
            // The callback receives the items list back, and each element writes its own object
            // marshaller in list order.
            writer.writeList(field = fields[2], values = this@CircledTextListContentElement.items) { value, listItemWriter ->
                if (value != null) {
                    for (element in value) {
                        listItemWriter.writeObject(element.marshaller())
                    }
                }
            }
        }
    }

    data class TextHeader(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.map is handed the same reader, so the fragment fields come from this
             * header object itself rather than from a nested object.
             */
            fun map(reader: ResponseReader): TextHeader {
                return TextHeader(
                    __typename = reader.readString(fields[0])!!,
                    fragments = Fragments.map(reader)
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@TextHeader.__typename)
                // The fragment marshaller runs directly on this writer, so its fields land beside
                // __typename, matching how map reads them.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(val textContentElementHeader: TextContentElementHeader) {
            companion object {
                val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field has no conditions and its result is unwrapped with !!, so a
                 * null fragment result throws.
                 */
                fun map(reader: ResponseReader) = Fragments(
                    textContentElementHeader = reader.readFragment<TextContentElementHeader>(fields[0]) { r ->
                        TextContentElementHeader.map(r)
                    }!!
                )
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(textContentElementHeader.marshaller) }
            }
        }
    }

    data class Item(
        val __typename: String,
        val circledText: String,
        val title: String
    ) {
        companion object {
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("circledText", "circledText", null, false, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * All three strings are required, and a null from the reader throws
             * NullPointerException at that !!.
             */
            fun map(reader: ResponseReader) = Item(
                __typename = reader.readString(fields[0])!!,
                circledText = reader.readString(fields[1])!!,
                title = reader.readString(fields[2])!!
            )
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], this@Item.__typename)
                writer.writeString(fields[1], this@Item.circledText)
                writer.writeString(fields[2], this@Item.title)
            }
        }
    }
}
