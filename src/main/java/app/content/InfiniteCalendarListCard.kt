/*
 * Maps one GraphQL response object for a calendar list card, with its items, optional chips, link
 * and tracking data, between Apollo's ResponseReader and ResponseFieldMarshaller. Each class keeps
 * a private companion `fields` array: its companion `invoke` reads values by index and its
 * `marshaller` writes them back with the same indices, so the two sides must stay aligned. Nested
 * objects are parsed by passing a child reader to the nested class's `invoke` and are written by
 * handing over the child's `marshaller`. Chip, StyledLink and TrackingData read their own
 * `__typename` and then build a `Fragments` holder from the same reader, which delegates to
 * fragment types declared elsewhere.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Non-null properties match the `fields` entries declared non-optional, so a response that lacks
 * one fails in `invoke` instead of yielding a partial card.
 */
data class InfiniteCalendarListCard (
    val `__typename`: String,
    val headline: String,
    val icon: String?,
    val subHeadline: String,
    val items: List<Item>,
    val styledLink: StyledLink?,
    val trackingData: TrackingData?
) {
    /**
     * A new marshaller is built on each access, and it writes `fields` indices 0 to 6 in the same
     * order as the constructor arguments in `invoke`.
     */
    val marshaller: ResponseFieldMarshaller
        get() { return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            writer.writeString(fields[1], headline)
            // The icon goes through the adapter registered for CustomScalar.URL and may be null,
            // since field 2 is optional.
            writer.writeCustom(fields[2] as ResponseField.CustomTypeField, icon)
            writer.writeString(fields[3], subHeadline)
            // Each item is written as a nested object through its own marshaller, keeping the list
            // order.
            writer.writeList(fields[4], items) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller) } }
            writer.writeObject(fields[5], styledLink?.marshaller)
            writer.writeObject(fields[6], trackingData?.marshaller)
        }
    }

    companion object {
        /**
         * Each entry gives the response key first and the schema field second, so index 5 reads
         * the key "styledLink" for schema field `link`; the boolean argument marks the field as
         * optional.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("headline", "headline", null, false, null),
            ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
            ResponseField.forString("subHeadline", "subHeadline", null, false, null),
            ResponseField.forList("items", "items", null, false, null),
            ResponseField.forObject("styledLink", "link", null, true, null),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        /**
         * Values are read in index order, and `!!` turns a missing __typename, headline or
         * subHeadline into a NullPointerException, while a missing icon, link or tracking object
         * becomes null.
         */
        operator fun invoke(reader: ResponseReader): InfiniteCalendarListCard {
            return reader.run {
                InfiniteCalendarListCard(
                    readString(fields[0])!!,
                    readString(fields[1])!!,
                    readCustomType(fields[2] as ResponseField.CustomTypeField),
                    readString(fields[3])!!,
                    // every list entry is required to be present
                    readList(fields[4]) {
                    // Each list entry is read through Item.invoke with a reader scoped to that
                    // entry; for a list such as [item, null], the following map throws on the
                    // second entry.
                    it.readObject { reader -> Item.invoke(reader) }
                }!!.map { it!! },
                readObject(fields[5]) { reader ->
                    StyledLink.invoke(reader)
                },
                readObject(fields[6]) { reader -> TrackingData.invoke(reader) }
            )
        }
    }
}

/**
 * One row of the card, with a required title and an optional chip.
 */
data class Item (
    val `__typename`: String,
    val title: String,
    val chip: Chip?
) {
    /**
     * Writes __typename, title and chip at indices 0, 1 and 2, the order in which `invoke` reads
     * them.
     */
    val marshaller: ResponseFieldMarshaller
        get() { return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            writer.writeString(fields[1], title)
            writer.writeObject(fields[2], chip?.marshaller)
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forObject("chip", "chip", null, true, null)
        )

        /**
         * A missing title throws through `!!`, while an absent chip leaves `chip` null.
         */
        operator fun invoke(reader: ResponseReader): Item {
            return reader.run {
                Item(
                    readString(fields[0])!!,
                    readString(fields[1])!!,
                    readObject(fields[2]) { reader -> Chip.invoke(reader) }
                )
            }
        }
    }
}

/**
 * Wraps a chip object: its `__typename` is stored directly, and the rest comes from the
 * ContentChip fragment held in `fragments`.
 */
data class Chip (
    val `__typename`: String,
    val fragments: Chip.Fragments
) {
    val marshaller: ResponseFieldMarshaller
        get() { return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            // The fragment writes into the same writer after `__typename`, so both land in one
            // object rather than in a nested one.
            fragments.marshaller.marshal(writer)
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * The typename read and Fragments.invoke share one reader, so the fragment is parsed from
         * the same JSON object as the chip itself.
         */
        operator fun invoke(reader: ResponseReader): Chip {
            return reader.run {
                Chip(
                    readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    /**
     * The companion's single field is a fragment marker keyed on `__typename`, not a separate JSON
     * key.
     */
    data class Fragments (
        val contentChip: ContentChip
    ) {
        val marshaller: ResponseFieldMarshaller
            get() { return ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(contentChip.marshaller())
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * `!!` requires the fragment read to yield a value; a null result throws and aborts
             * parsing of the whole card.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                return reader.run {
                    Fragments(
                        readFragment(fields[0]) { reader -> ContentChip.parse(reader) }!!
                    )
                }
            }
        }
    }
}

/**
 * Same shape as Chip, but it wraps a link fragment instead of a chip fragment.
 */
data class StyledLink (
    val `__typename`: String,
    val fragments: Fragments
) {
    val marshaller: ResponseFieldMarshaller
        get() { return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            fragments.marshaller.marshal(writer)
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * Reads __typename at index 0, then hands the same reader to Fragments so the link
         * fragment is parsed from this object.
         */
        operator fun invoke(reader: ResponseReader): StyledLink {
            return reader.run {
                StyledLink(
                    readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    data class Fragments (
        val styledLink: app.content.StyledLink
    ) {
        /**
         * Here the fragment's `marshaller` is read as a property, whereas the chip and tracking
         * fragments call `marshaller()` as a function.
         */
        val marshaller: ResponseFieldMarshaller
            get() { return ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(styledLink.marshaller)
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            operator fun invoke(reader: ResponseReader): Fragments {
                return reader.run {
                    Fragments(
                        readFragment(fields[0]) { reader -> app.content.StyledLink.read(reader) }!!
                    )
                }
            }
        }
    }
}

/**
 * Same shape as Chip and StyledLink; the fragment type is referred to through the
 * `TrackingDataFragment` import alias.
 */
data class TrackingData (
    val `__typename`: String,
    val fragments: Fragments
) {
    val marshaller: ResponseFieldMarshaller
        get() { return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], `__typename`)
            fragments.marshaller.marshal(writer)
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * As in the other wrappers, a missing __typename throws, and the fragment is read from the
         * same object through Fragments.invoke.
         */
        operator fun invoke(reader: ResponseReader): TrackingData {
            return reader.run {
                TrackingData(
                    readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
            }
        }
    }

    data class Fragments (
        val trackingData: TrackingDataFragment
    ) {
        val marshaller: ResponseFieldMarshaller
            get() { return ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(trackingData.marshaller())
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * Parsing is delegated to TrackingDataFragment.map, and a null result throws through
             * `!!`.
             */
            operator fun invoke(reader: ResponseReader): Fragments {
                return reader.run {
                    Fragments(
                        readFragment(fields[0]) { reader -> TrackingDataFragment.map(reader) }!!
                    )
                }
            }
        }
    }
}
}
