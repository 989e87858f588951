/*
 * Maps one GraphQL response object into an immutable tree of Kotlin data classes and writes that
 * tree back out through Apollo's marshaller API. Parsing starts at Mapper.fromResponse, which
 * reads the top-level fields and descends through Card, Item and Attribute by passing nested
 * ResponseReaders to each type's companion fromResponse; writing retraces that path through the
 * marshaller() methods. Each type keeps a private responseFields array in its companion, and its
 * reader and marshaller both address fields by index into it, so array order, read order and write
 * order must stay in step. Tracking data and links sit in small wrappers whose Fragments part is
 * parsed from the same object as the wrapper's __typename rather than from a nested key.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Root of the tree: an optional headline, a required list of cards and an optional tracking
 * wrapper, built by Mapper.fromResponse and written by marshaller().
 */
data class InfiniteListElement(
        val __typename: String,
        val headline: String?,
        val infiniteAttributedListCards: List<Card>,
        val trackingData: TrackingDataWrapper?
) {
    /**
     * Tracking data attached to a Card; the typename and the fragment data come from one and the
     * same response object.
     */
    data class TrackingDataRef(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Holds the TrackingData fragment parsed out of the enclosing TrackingDataRef's object.
         */
        data class Fragments(
                val trackingData: TrackingData
        ) {
            companion object TrackingDataRefFragmentsMapper {
                /**
                 * Receives the parent's reader, not a nested one, so the fragment's fields are
                 * looked up beside __typename; if the fragment read yields null, the !! throws a
                 * NullPointerException and parsing of the whole tree stops.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    val trackingData = reader.readFragment(responseFields[0]) {
                        TrackingData.map(it)
                    }!!
                    return Fragments(trackingData = trackingData)
                }

                /**
                 * A single fragment entry with null as its condition list, so no type condition is
                 * attached to this read.
                 */
                private val responseFields:
                        Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))

            }

            /**
             * writeFragment emits the fragment's fields straight into the current object, with no
             * key of its own, mirroring how fromResponse reads them.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            /**
             * Compares the only property, trackingData, so two wrappers are equal exactly when
             * their fragments are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (trackingData != other.trackingData) {
                    return false
                }
                return true
            }

            /**
             * Uses the fragment's hash alone, which keeps it consistent with equals.
             */
            override fun hashCode(): Int {
                return trackingData.hashCode()
            }

            override fun toString(): String {
                return "Fragments(trackingData=$trackingData)"
            }
        }

        /**
         * Parser for TrackingDataRef, called from Card.fromResponse inside the nested trackingData
         * object.
         */
        companion object TrackingDataRefMapper {
            /**
             * Reads __typename first, then hands the same reader to Fragments, so both parts come
             * from one JSON object.
             */
            fun fromResponse(reader: ResponseReader): TrackingDataRef {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.fromResponse(reader)
                return TrackingDataRef(__typename = typename,
                        fragments = fragments)
            }

            /**
             * Index 0 is a non-optional string, which is why fromResponse applies !! to it.
             */
            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forString("__typename",
                        "__typename", null, false, null))
        }

        /**
         * Writes __typename under responseFields[0], then lets the fragment marshaller add its
         * fields to the same writer, the same order fromResponse reads them in.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Checks __typename before fragments and compares every constructor property.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TrackingDataRef) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        /**
         * Standard 31-multiplier combination; with hashes 2 for __typename and 7 for fragments the
         * result is 31*2+7 = 69, and larger values simply wrap on Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackingData1(__typename=$__typename, fragments=$fragments)"
        }
    }

    /**
     * One icon-and-title entry inside an Item's attributes list; all three values are required.
     */
    data class Attribute(
            val __typename: String,
            val icon: String,
            val title: String
    ) {
        companion object AttributeMapper {
            /**
             * Every field carries !!, so a missing __typename, icon or title throws a
             * NullPointerException; icon is read as a custom scalar of type URL and handed back as
             * a String.
             */
            fun fromResponse(reader: ResponseReader): Attribute {
                val typename = reader.readString(responseFields[0])!!
                val icon = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(responseFields[2])!!
                return Attribute(__typename = typename,
                        icon = icon,
                        title = title)
            }

            /**
             * Index 0 is __typename, 1 the URL-typed icon and 2 the title, all marked
             * non-optional; the reader and marshaller below rely on this order.
             */
            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forCustomType("icon",
                        "icon", null, false, CustomScalar.URL, null), ResponseField.forString("title",
                        "title", null, false, null))

        }

        /**
         * The cast to CustomTypeField matches the forCustomType entry at index 1; changing that
         * entry to another kind would make the cast fail at runtime.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, icon)
            writer.writeString(responseFields[2], title)
        }

        /**
         * Compares __typename, icon and title in turn, returning false at the first difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Attribute) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (icon != other.icon) {
                return false
            }
            if (title != other.title) {
                return false
            }
            return true
        }

        /**
         * For example, with hashes 1, 2 and 3 for the three fields: 31*1+2 = 33, then 31*33+3 =
         * 1026.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "Attribute(__typename=$__typename, icon=$icon, title=$title)"
        }
    }

    /**
     * One entry in a Card's item list: required image, title and attributes, with optional target,
     * tracking data and content id.
     */
    data class Item(
            val __typename: String,
            val image: String,
            val title: String,
            val attributes: List<Attribute>,
            val target: String?,
            val trackingData: TrackingDataItem?,
            val favorizationContentId: String?
    ) {
        companion object ItemMapper {
            /**
             * Reads the fields in responseFields order; the first four are forced with !!, the
             * last three are left null when absent.
             */
            fun fromResponse(reader: ResponseReader): Item {
                val typename = reader.readString(responseFields[0])!!
                val image = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!
                val title = reader.readString(responseFields[2])!!
                // Each list element is read as a nested object through Attribute.fromResponse; the
                // outer !! rejects a missing list and the inner it!! rejects any null element,
                // while an empty list passes through as an empty list.
                val attributes = reader.readList(responseFields[3]) {
                    it.readObject {
                        Attribute.fromResponse(it)
                    }
                }!!.map { it!! }
                // Optional URL-typed custom scalar, kept null when the response has no value.
                val target = reader.readCustomType<String>(responseFields[4] as ResponseField.CustomTypeField)
                // The lambda runs only for a present object, so trackingData stays null otherwise.
                val trackingData = reader.readObject(responseFields[5]) {
                    TrackingDataItem.fromResponse(it)
                }
                // Optional custom scalar of type ID, held as a String.
                val favorizationContentId = reader.readCustomType<String>(responseFields[6] as ResponseField.CustomTypeField)
                return Item(__typename = typename,
                        image = image,
                        title = title,
                        attributes = attributes,
                        target = target,
                        trackingData = trackingData,
                        favorizationContentId = favorizationContentId)
            }

            /**
             * Indices 0 to 3 are marked non-optional and 4 to 6 optional, matching where
             * fromResponse does and does not use !!.
             */
            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forCustomType("image",
                            "image", null, false, CustomScalar.URL, null), ResponseField.forString("title",
                            "title", null, false, null),
                    ResponseField.forList("attributes", "attributes", null, false, null),
                    ResponseField.forCustomType("target",
                            "target", null, true, CustomScalar.URL, null), ResponseField.forObject("trackingData",
                            "trackingData", null, true, null), ResponseField.forCustomType("favorizationContentId",
                            "favorizationContentId", null, true, CustomScalar.ID, null))

        }

        /**
         * Writes all seven fields in index order, passing nulls for the optional ones directly to
         * the writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, image)
            writer.writeString(responseFields[2], title)
            // The callback gets the list and a per-item writer; each Attribute is written as a
            // nested object by its own marshaller, and the ?. covers a null list argument.
            writer.writeList(responseFields[3], attributes) { items, listItemWriter ->
                items?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeCustom(responseFields[4] as ResponseField.CustomTypeField, target)
            // A null trackingData gives a null marshaller, so writeObject receives null for this
            // field.
            writer.writeObject(responseFields[5], trackingData?.marshaller())
            writer.writeCustom(responseFields[6] as ResponseField.CustomTypeField, favorizationContentId)
        }

        /**
         * Compares all seven constructor properties; attributes uses List equality, so order and
         * element equality both matter.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Item) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (image != other.image) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (attributes != other.attributes) {
                return false
            }
            if (target != other.target) {
                return false
            }
            if (trackingData != other.trackingData) {
                return false
            }
            if (favorizationContentId != other.favorizationContentId) {
                return false
            }
            return true
        }

        /**
         * Null optional fields add 0; for instance a null target turns the running value r into
         * 31*r + 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + attributes.hashCode()
            result = 31 * result + (target?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + (favorizationContentId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Item(__typename=$__typename, image=$image, title=$title, attributes=$attributes, target=$target, trackingData=$trackingData, favorizationContentId=$favorizationContentId)"
        }
    }

    /**
     * One card in the root list: optional title, link and tracking data plus a required list of
     * items.
     */
    data class Card(
            val __typename: String,
            val title: String?,
            val link: LinkItem?,
            val items: List<Item>,
            val trackingData: TrackingDataRef?
    ) {
        companion object CardMapper {
            /**
             * Only __typename and the items list are forced with !!; title, link and trackingData
             * come back null when absent.
             */
            fun fromResponse(reader: ResponseReader): Card {
                val typename = reader.readString(responseFields[0])!!
                val title = reader.readString(responseFields[1])
                // A present link object is parsed by LinkItem.fromResponse with the nested reader.
                val link = reader.readObject(responseFields[2]) {
                    LinkItem.fromResponse(it)
                }
                // Same pattern as Item attributes: an absent list or any null entry throws, an
                // empty list is kept.
                val items = reader.readList(responseFields[3]) {
                    it.readObject {
                        Item.fromResponse(it)
                    }
                }!!.map { it!! }
                // Parsed through TrackingDataRef, the card-level tracking wrapper.
                val trackingData = reader.readObject(responseFields[4]) {
                    TrackingDataRef.fromResponse(it)
                }
                return Card(__typename = typename,
                        title = title,
                        link = link,
                        items = items,
                        trackingData = trackingData)
            }

            /**
             * Order is __typename, title, link, items, trackingData; title, link and trackingData
             * are marked optional and the index use in fromResponse and marshaller follows this
             * order.
             */
            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forString("title",
                            "title", null, true, null), ResponseField.forObject("link",
                            "link", null, true, null), ResponseField.forList("items",
                            "items", null, false, null),
                    ResponseField.forObject("trackingData", "trackingData", null, true, null))
        }

        /**
         * Writes the five fields by index, passing null marshallers for an absent link or
         * trackingData.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            writer.writeString(responseFields[1], title)
            writer.writeObject(responseFields[2], link?.marshaller())
            // The lambda's items parameter shadows the property of the same name; it is the list
            // handed back by writeList, and each Item goes out through its own marshaller.
            writer.writeList(responseFields[3], items) { items, listItemWriter ->
                items?.forEach { item ->
                    listItemWriter.writeObject(item.marshaller())
                }
            }
            writer.writeObject(responseFields[4], trackingData?.marshaller())
        }

        /**
         * Compares every constructor property in declaration order, stopping at the first
         * difference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Card) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (link != other.link) {
                return false
            }
            if (items != other.items) {
                return false
            }
            if (trackingData != other.trackingData) {
                return false
            }
            return true
        }

        /**
         * For example, __typename hash 5 with null title and link gives 31*5+0 = 155, then
         * 31*155+0 = 4805, before items and trackingData are folded in.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + items.hashCode()
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "InfiniteAttributedListCard(__typename=$__typename, title=$title, link=$link, items=$items, trackingData=$trackingData)"
        }
    }

    /**
     * Wrapper around a Link fragment for a Card, shaped like the tracking wrappers: a typename
     * plus fragments read from the same object.
     */
    data class LinkItem(
            val __typename: String,
            val fragments: Fragments
    ) {
        /**
         * Holds the Link parsed from the LinkItem's own object.
         */
        data class Fragments(
                val link: Link
        ) {
            companion object LinkFragmentsMapper {
                /**
                 * Reads with the parent's reader; a null result from Link.map makes the !! throw.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    val link = reader.readFragment(responseFields[0]) {
                        Link.map(it)
                    }!!
                    return Fragments(link = link)
                }

                private val responseFields:
                        Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))
            }

            /**
             * Emits the Link fields into the current object without a key of their own.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(link.marshaller())
            }

            /**
             * Equal exactly when the wrapped Link values are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (link != other.link) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return link.hashCode()
            }

            override fun toString(): String {
                return "Fragments(link=$link)"
            }
        }

        companion object LinkItemMapper {
            /**
             * Reads __typename, then parses the fragment from the same reader.
             */
            fun fromResponse(reader: ResponseReader): LinkItem {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.fromResponse(reader)
                return LinkItem(__typename = typename,
                        fragments = fragments)
            }

            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forString("__typename",
                            "__typename", null, false, null))
        }

        /**
         * Writes __typename first, then the Link fragment into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LinkItem) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        /**
         * Combines __typename and fragments with the 31 multiplier, in the same field order as
         * equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "Link(__typename=$__typename, fragments=$fragments)"
        }
    }

    /**
     * Tracking data attached to one Item; parsed and written like TrackingDataRef.
     */
    data class TrackingDataItem(
            val __typename: String,
            val fragments: Fragments
    ) {
        data class Fragments(
                val trackingData: TrackingData
        ) {
            companion object TrackingDataFragmentsMapper {
                /**
                 * Uses the Item's trackingData object reader, so the TrackingData fields come from
                 * that object; null makes the !! throw.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    val trackingData = reader.readFragment(responseFields[0]) {
                        TrackingData.map(it)
                    }!!
                    return Fragments(trackingData = trackingData)
                }

                private val responseFields:
                        Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))

            }

            /**
             * Writes the fragment's fields directly into the current object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (trackingData != other.trackingData) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return trackingData.hashCode()
            }

            override fun toString(): String {
                return "Fragments(trackingData=$trackingData)"
            }
        }

        companion object TrackingDataItemMapper {
            /**
             * Reads __typename with !!, then hands the same reader to Fragments.
             */
            fun fromResponse(reader: ResponseReader): TrackingDataItem {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.fromResponse(reader)
                return TrackingDataItem(__typename = typename,
                        fragments = fragments)
            }

            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forString("__typename",
                            "__typename", null, false, null))
        }

        /**
         * Writes __typename first and then the fragment, matching fromResponse.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TrackingDataItem) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackingData(__typename=$__typename, fragments=$fragments)"
        }
    }

    /**
     * Entry point for parsing the root element; callers pass the reader positioned on that
     * element's object.
     */
    companion object Mapper {
        /**
         * Reads the four fields in index order, descending into each card through
         * Card.fromResponse; any missing required value in the tree throws a NullPointerException
         * from a !!.
         */
        fun fromResponse(reader: ResponseReader): InfiniteListElement {
            val typename = reader.readString(responseFields[0])!!
            // Optional, so null is kept; the value is read under the response key at index 1.
            val headline = reader.readString(responseFields[1])
            // Each card is read as a nested object; a missing list or null card throws, an empty
            // list gives an empty card list.
            val cards = reader.readList(responseFields[2]) {
                it.readObject {
                    Card.fromResponse(it)
                }
            }!!.map { it!! }
            // Root-level tracking is parsed through TrackingDataWrapper and stays null when
            // absent.
            val trackingData = reader.readObject(responseFields[3]) {
                TrackingDataWrapper.fromResponse(it)
            }
            return InfiniteListElement(__typename = typename,
                    headline = headline,
                    infiniteAttributedListCards = cards,
                    trackingData = trackingData)
        }

        /**
         * The first argument of each entry is the response key used for reading and writing and
         * the second the schema field name, so headline is read from the key
         * infiniteAttributedListCardsHeadline and the cards from infiniteAttributedListCards.
         */
        private val responseFields:
                Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("infiniteAttributedListCardsHeadline", "headline", null, true, null),
                ResponseField.forList("infiniteAttributedListCards", "cards", null, false, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null))
    }

    /**
     * Writes the root in index order, which lets the tree round-trip through Mapper.fromResponse;
     * each card writes itself through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(responseFields[0], __typename)
        writer.writeString(responseFields[1], headline)
        writer.writeList(responseFields[2], infiniteAttributedListCards) { items, listItemWriter ->
            items?.forEach { item ->
                listItemWriter.writeObject(item.marshaller())
            }
        }
        writer.writeObject(responseFields[3], trackingData?.marshaller())
    }

    /**
     * Compares every constructor property; the card list compares element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InfiniteListElement) {
            return false
        }
        if (__typename != other.__typename) {
            return false
        }
        if (headline != other.headline) {
            return false
        }
        if (infiniteAttributedListCards != other.infiniteAttributedListCards) {
            return false
        }
        if (trackingData != other.trackingData) {
            return false
        }
        return true
    }

    /**
     * A null headline and null tracking add 0; for example, __typename hash 2 with a null headline
     * gives 31*2+0 = 62 before the card list's hash is folded in.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + infiniteAttributedListCards.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfiniteAttributedListCardsContentElement(__typename=$__typename, infiniteAttributedListCardsHeadline=$headline, infiniteAttributedListCards=$infiniteAttributedListCards, trackingData=$trackingData)"
    }

    /**
     * Tracking data for the root element, with the same typename-plus-fragment shape as the other
     * tracking wrappers.
     */
    data class TrackingDataWrapper(
            val __typename: String,
            val fragments: Fragments
    ) {
        data class Fragments(
                val trackingData: TrackingData
        ) {
            companion object TrackingDataWrapperFragmentsMapper {
                /**
                 * Reads the TrackingData fragment from the wrapper's own object; a null result
                 * makes the !! throw.
                 */
                fun fromResponse(reader: ResponseReader): Fragments {
                    val trackingData = reader.readFragment(responseFields[0]) {
                        TrackingData.map(it)
                    }!!
                    return Fragments(trackingData = trackingData)
                }

                private val responseFields:
                        Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename", null))

            }

            /**
             * Emits the fragment's fields into the current object with no key of its own.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(trackingData.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (trackingData != other.trackingData) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return trackingData.hashCode()
            }

            override fun toString(): String {
                return "Fragments(trackingData=$trackingData)"
            }
        }

        companion object TrackingDataWrapperMapper {
            /**
             * Reads __typename with !! and then the fragment from the same reader.
             */
            fun fromResponse(reader: ResponseReader): TrackingDataWrapper {
                val typename = reader.readString(responseFields[0])!!
                val fragments = Fragments.fromResponse(reader)
                return TrackingDataWrapper(__typename = typename,
                        fragments = fragments)
            }

            private val responseFields:
                    Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename", null, false, null), ResponseField.forString("__typename",
                            "__typename", null, false, null))
        }

        /**
         * Writes __typename under index 0, then appends the fragment's fields to the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TrackingDataWrapper) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        /**
         * Combines __typename and fragments with the 31 multiplier, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackingData2(__typename=$__typename, fragments=$fragments)"
        }
    }
}
