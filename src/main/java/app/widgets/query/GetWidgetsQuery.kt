/*
 * Describes one GraphQL query that takes no arguments and fetches a list of widgets, along with
 * the code that turns the response into Kotlin objects and writes them back out. Request bodies
 * are built from the minified query document, the operation name and a fixed operation id. Parsing
 * runs through ResponseParser into Data, which builds each Widget, which in turn reads its
 * Fragments from the same object reader. Each level reads and writes positions in its own FIELDS
 * array. A missing list, item or fragment ends in a NullPointerException instead of a partial
 * result.
 */
package app.widgets.query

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
import okio.ByteString

/**
 * Data is given as both the parsed result type and the exposed result type, and the query has no
 * variables.
 */
class GetWidgetsQuery : Query<GetWidgetsQuery.Data, GetWidgetsQuery.Data, Operation.Variables> {
    /**
     * Hands this operation to the parser so the parser can reach its mapping. The other parse
     * overloads all end up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetWidgetsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is first written into an okio Buffer so it can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetWidgetsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetWidgetsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetWidgetsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional flags follow the order of the named overload below: autoPersistQueries is
     * false and withQueryDocument is true, so the body carries the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the shared companion instance instead of building a new name on each call.
     */
    override fun name(): OperationName = GetWidgetsQuery.OPERATION_NAME

    override fun queryDocument(): String = GetWidgetsQuery.QUERY_DOCUMENT

    /**
     * The query declares no variables, so the shared empty instance is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseParser()

    /**
     * A fixed literal identifier for this operation. It is not computed from QUERY_DOCUMENT, so it
     * does not change when the document is edited.
     */
    override fun operationId(): String = "76cb05a9dff1ef613a01ac22e73d0103c6714f11506e79617724c92522d9040d"

    /**
     * The raw data and the exposed data share the type Data, so the value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Lets the caller choose whether the body uses automatic persisted queries and whether it
     * includes the query text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters,
    )

    /**
     * Top-level result holding every widget of the response, in response order.
     */
    data class Data(
        val widgets: List<Widget>,
    ) : Operation.Data {
        // Writes the widgets list under FIELDS[0], and each widget writes its own object. A null
        // list writes no items.
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(FIELDS[0], this@Data.widgets) { value, listItemWriter ->
                value?.forEach { widget ->
                    listItemWriter.writeObject(widget.marshaller())
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("widgets", "widgets", null, false, null),
            )

            /**
             * Reads the non-null widgets list. A missing list or any null entry throws a
             * NullPointerException through the !! operators, so one bad widget fails the whole
             * response.
             */
            operator fun invoke(reader: ResponseReader): Data = run {
                val widgets: List<Widget> = reader.readList<Widget>(FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<Widget> { reader2 ->
                        Widget.invoke(reader = reader2)
                    }
                }!!.map { it!! }
                Data(
                    widgets = widgets,
                )
            }
        }
    }

    /**
     * One widget entry: its concrete type name plus the fragment data.
     */
    data class Widget(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * Writes __typename and then lets the fragment write its fields into the same writer, so
         * all of them land in one object, mirroring how invoke reads them.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], this@Widget.__typename)
            this@Widget.fragments.marshaller().marshal(writer = writer)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads __typename first, then passes the same reader to Fragments, so the fragment
             * fields come from this widget's own object and not from a nested one.
             */
            operator fun invoke(reader: ResponseReader): Widget = run {
                val __typename: String = reader.readString(FIELDS[0])!!
                val fragments: Fragments = Fragments.invoke(reader = reader)
                Widget(
                    __typename = __typename,
                    fragments = fragments,
                )
            }
        }

        data class Fragments(
            val widget: app.content.Widget,
        ) {
            /**
             * All field output is delegated to the app.content.Widget marshaller, written as a
             * fragment.
             */
            public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(this@Fragments.widget.marshaller())
            }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null),
                )

                /**
                 * A null fragment result throws, so every widget in the response must resolve to
                 * app.content.Widget.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    widget = reader.readFragment<app.content.Widget>(FIELDS[0]) { reader2 ->
                        app.content.Widget.fromResponse(reader = reader2)
                    }!!,
                )
            }
        }
    }

    /**
     * Returned by responseFieldMapper, which creates a new instance on each call; it maps the
     * top-level response reader straight to Data.
     */
    private class ResponseParser : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = Data.invoke(reader = reader)
    }

    companion object {
        /**
         * trimMargin removes everything up to each leading | and the text is minified once, when
         * the companion initializes. The widget fragment branches by concrete type into advice,
         * torviRix and landeVan states, and the aliases give each differently typed state field
         * its own response key.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |query GetWidgets {
            |  widgets {
            |    __typename
            |    ...widget
            |  }
            |}
            |fragment widget on Widget {
            |  __typename
            |  ...adviceWidget
            |  ...torviRixWidget
            |  ...landeVanWidget
            |}
            |fragment adviceWidget on AdviceWidget {
            |  __typename
            |  adviceWidgetState: state {
            |    __typename
            |    ...adviceMailStatusWidget
            |    ...adviceCallStatusWidget
            |    ...adviceRatingWidget
            |  }
            |}
            |fragment torviRixWidget on TorviRixWidget {
            |  __typename
            |  torviRixState: state {
            |    __typename
            |    ...torviRixWidgetData
            |  }
            |}
            |fragment landeVanWidget on LandeVanWidget {
            |  __typename
            |  landeVanState: state {
            |    __typename
            |    ...landeVanTodoWidget
            |  }
            |}
            |fragment adviceMailStatusWidget on AdviceMailStatusWidget {
            |  __typename
            |  id
            |  title
            |  description
            |  stateHeadline
            |  adviceMailState: state
            |  bottomText
            |  target
            |  trackingData {
            |    __typename
            |    ...trackingData
            |  }
            |}
            |fragment adviceCallStatusWidget on AdviceCallStatusWidget {
            |  __typename
            |  id
            |  title
            |  description
            |  stateHeadline
            |  adviceCallState: state
            |  bottomText
            |  target
            |  trackingData {
            |    __typename
            |    ...trackingData
            |  }
            |}
            |fragment adviceRatingWidget on AdviceRatingWidget {
            |  __typename
            |  id
            |  issueType
            |  issueId
            |  title
            |  bottomText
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
            |fragment torviRixWidgetData on TorviRixWidgetData {
            |  __typename
            |  status {
            |    __typename
            |    ...torviRixStatus
            |  }
            |  widgetTitle: title
            |  phase {
            |    __typename
            |    ...torviRixPhase
            |  }
            |  image
            |  link {
            |    __typename
            |    ...link
            |  }
            |  trackingData {
            |    __typename
            |    ...trackingData
            |  }
            |}
            |fragment torviRixStatus on TorviRixWidgetStatus {
            |  __typename
            |  ...torviRixPointStatus
            |  ...torviRixRewardsStatus
            |}
            |fragment torviRixPointStatus on TorviRixPointStatus {
            |  __typename
            |  isCollectionPhase
            |  subtitle
            |  totalPoints
            |}
            |fragment torviRixRewardsStatus on TorviRixRewardsStatus {
            |  __typename
            |  image
            |}
            |fragment torviRixPhase on TorviRixPhase {
            |  __typename
            |  phaseTitle: title
            |  progress
            |  description
            |}
            |fragment link on Link {
            |  __typename
            |  title
            |  url
            |}
            |fragment landeVanTodoWidget on LandeVanTodoWidget {
            |  __typename
            |  title
            |  description
            |  todos {
            |    __typename
            |    image
            |    title
            |  }
            |  bottomText
            |  target
            |  trackingData {
            |    __typename
            |    ...trackingData
            |  }
            |}
        """.trimMargin())

        /**
         * The returned name matches the query name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetWidgets"
        }
    }
}
