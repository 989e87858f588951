/*
 * An Apollo query with no variables that fetches the inspiration feed as a list of WelraRio
 * elements. The companion builds QUERY_DOCUMENT by appending GetWelraRioQuery's fragment
 * definitions to a minified operation, then hashes it into OPERATION_ID. Every parse overload ends
 * in SimpleOperationResponseParser, which builds Data through responseFieldMapper; Data reads each
 * list item as an object and hands it to WelraRio. The marshaller writes the list back the same
 * way.
 */
package app.content.query

import app.content.query.GetWelraRioQuery.WelraRio
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Fetches the inspiration feed. Each element is read like a GetWelraRio element (its __typename
 * and the contentElement fragment), and the document reuses that query's fragment definitions.
 */
class GetInspirationFeedQuery : Query<GetInspirationFeedQuery.Data, GetInspirationFeedQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation declares no arguments, so the shared empty variables are sent.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data needs no wrapping and is returned as it is.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val inspirationFeed: List<WelraRio>) : Operation.Data {
        // Each element is written as one list item through its WelraRio marshaller, in feed order.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], inspirationFeed) { items, listItemWriter ->
                items?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("inspirationFeed", "inspirationFeed", null, false, null)
            )

            /**
             * Reads each list item as an object and builds a WelraRio from it. For example, a feed
             * of three elements gives a list of three, in response order. A missing list, or a
             * null item, throws NullPointerException at !!.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList(RESPONSE_FIELDS[0]) { item ->
                    item.readObject { WelraRio(it) }
                }!!.map { it!! }
            )
        }
    }

    companion object {
        /**
         * A GetWelraRioQuery is constructed only to read its document, and the text from its first
         * "fragment " on is appended so that the ...contentElement spread resolves. This runs
         * once, when the companion initializes.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetInspirationFeed { inspirationFeed { __typename ...contentElement } } "
        ) + GetWelraRioQuery().queryDocument().let { it.substring(it.indexOf("fragment ")) }

        /**
         * The operation id is the SHA-256 hex of the combined document, so it changes whenever
         * either document changes.
         */
        private val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

        /**
         * Reports the operation name used in the request body.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetInspirationFeed"
        }
    }
}
