/*
 * Describes the GetNews GraphQL query for Apollo: it supplies the query text and name with no
 * variables, builds request bodies and parses responses into Data. Parsing enters through
 * responseFieldMapper and descends from Data.read to News, then to each Item and the optional
 * Link. Item and Link read their fragment fields from the same reader as their own __typename.
 * Each model's marshaller writes its fields back in FIELDS order and hands fragment content to the
 * fragment types' own marshallers.
 */
package news

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.content.NotificationNewsItem
import okio.ByteString

/**
 * Takes no variables, and both the parsed and the wrapped result types are Data.
 */
class GetNewsQuery : Query<GetNewsQuery.Data, GetNewsQuery.Data, Operation.Variables> {

    override fun operationId(): String = "ac927c8f17a644d58b33b40e67fafafff2300fc345e5abe64e100b2a4b179f51"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Hands parsing to Apollo's SimpleOperationResponseParser, which builds Data through this
     * operation's responseFieldMapper; the other parse overloads all end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetNewsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetNewsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetNewsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetNewsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Positionally this is autoPersistQueries = false and withQueryDocument = true, so the default
     * body carries the full query text and does not ask for persisted-query handling.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Entry point for parsing: each response reader is passed to Data.read, which reads the root
     * news object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.Companion.read(it) }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
    )

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Identity, because nothing needs wrapping.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        /**
         * Built once with the companion: trimMargin strips the indentation up to each '|' and the
         * minifier compacts the whitespace; the text includes the three fragment definitions that
         * the selections spread.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
    |query GetNews {
    |  news {
    |    __typename
    |    title
    |    items {
    |      __typename
    |      ...notificationNewsItem
    |    }
    |    link {
    |      __typename
    |      ...link
    |    }
    |  }
    |}
    |fragment notificationNewsItem on NotificationNewsItem {
    |  __typename
    |  id
    |  image
    |  title
    |  description
    |  target
    |  trackingData {
    |    __typename
    |    ...trackingData
    |  }
    |}
    |fragment trackingData on TrackingData {
    |  __typename
    |  parameters {
    |    __typename
    |    key
    |    value
    |    type
    |  }
    |}
    |fragment link on Link {
    |  __typename
    |  title
    |  url
    |}
    """.trimMargin()
        )

        private val OPERATION_NAME = object : OperationName {
            override fun name() = "GetNews"
        }

        fun getQueryName(): OperationName = OPERATION_NAME
    }

    /**
     * Root object of the response; title and items are required, and link may be absent.
     */
    data class News(
            val typename: String,
            /**
             * Title of the news
             */
            val title: String,
            /**
             * Items of the news
             */
            val items: List<Item>,
            val link: Link?
    ) {
        /**
         * Walks FIELDS in order and matches each entry by equality, so the output order is
         * __typename, title, items, link.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            FIELDS.forEach { field ->
                when (field) {
                    FIELDS[0] -> {
                        writer.writeString(field, typename)
                    }

                    FIELDS[1] -> {
                        writer.writeString(field, title)
                    }

                    FIELDS[2] -> {
                        // Each item is written as a nested object through its own marshaller; a
                        // null list value writes no elements.
                        writer.writeList(field, items) { value, listItemWriter ->
                            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                        }
                    }

                    FIELDS[3] -> {
                        writer.writeObject(field, link?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * The boolean argument marks a field as optional: only link is declared that way,
             * which matches its nullable property.
             */
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forList("items", "items", null, false, null),
                    ResponseField.forObject("link", "link", null, true, null)
            )

            /**
             * Required values are asserted with !!, so a missing title, typename or items list, or
             * any null element in items, throws NullPointerException instead of producing a
             * partial News.
             */
            fun read(reader: ResponseReader) = News(
                    typename = reader.readString(FIELDS[0])!!,
                    title = reader.readString(FIELDS[1])!!,
                    items = reader.readList<Item>(FIELDS[2]) { it.readObject<Item> { Item.Companion.read(it) } }!!.map { it!! },
                    link = reader.readObject<Link>(FIELDS[3]) { Link.Companion.read(it) }
            )
        }
    }

    data class Item(
            val typename: String,
            val fragments: Fragments
    ) {
        /**
         * Writes __typename first, then lets Fragments write the fragment's fields into the same
         * writer, so they land in the item's own object.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
                val notificationNewsItem: NotificationNewsItem?
        ) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(notificationNewsItem?.marshaller())
            }

            companion object {
                /**
                 * The type condition limits this fragment to objects whose __typename is
                 * NotificationNewsItem.
                 */
                val FIELDS = arrayOf(
                        ResponseField.forFragment(
                                "__typename",
                                "__typename",
                                listOf(ResponseField.Condition.typeCondition(arrayOf("NotificationNewsItem")))
                        )
                )

                /**
                 * Reads from the item's own reader; when the type condition does not match, the
                 * result is null, which is why the property is nullable.
                 */
                fun read(reader: ResponseReader) = Fragments(
                        notificationNewsItem = reader.readFragment<NotificationNewsItem>(FIELDS[0]) { NotificationNewsItem.map(it) }
                )
            }
        }

        companion object {
            // The second entry stands for the fragment spread.
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.read gets this same reader, so the fragment fields come from this item's
             * object and not from a nested one.
             */
            fun read(reader: ResponseReader) = Item(
                    typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.Companion.read(reader)
            )
        }
    }

    data class Link(
            val typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            fragments.marshaller().marshal(writer)
        }

        /**
         * Unlike Item's fragment, this one is non-null: the fragment has no type condition and is
         * read unconditionally.
         */
        data class Fragments(
                val link: app.content.Link
        ) {
            fun marshaller() = ResponseFieldMarshaller { writer ->
                writer.writeFragment(link.marshaller())
            }

            companion object {
                val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a missing fragment into a NullPointerException instead of a Link
                 * without content.
                 */
                fun read(reader: ResponseReader) = Fragments(
                        link = reader.readFragment<app.content.Link>(FIELDS[0]) { app.content.Link.map(it) }!!
                )
            }
        }

        companion object {
            // The second entry stands for the fragment spread.
            val FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Like Item.read, it passes its own reader to Fragments, so the fragment's title and
             * url come from this object.
             */
            fun read(reader: ResponseReader) = Link(
                    typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.Companion.read(reader)
            )
        }
    }

    /**
     * Top-level result of parsing; it holds only the non-null news object.
     */
    data class Data(
            val news: News
    ) : Operation.Data {
        override fun marshaller() = ResponseFieldMarshaller { writer ->
            FIELDS.forEach { field ->
                when (field) {
                    FIELDS[0] -> {
                        writer.writeObject(field, news.marshaller())
                    }
                }
            }
        }

        companion object {
            val FIELDS = arrayOf(
                    ResponseField.forObject("news", "news", null, false, null)
            )

            /**
             * A missing news object fails the !! assertion, so parsing never yields Data without
             * news.
             */
            fun read(reader: ResponseReader) = Data(
                    news = reader.readObject<News>(FIELDS[0]) { News.Companion.read(it) }!!
            )
        }
    }
}
