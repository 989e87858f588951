/*
 * An Apollo query that fetches one content page, selected by id. For the request, the companion
 * builds QUERY_DOCUMENT once, OPERATION_ID is its hash, and the variables marshal id as the ID
 * custom scalar; OperationRequestBodyComposer puts these into the body. For the response, every
 * parse overload ends in SimpleOperationResponseParser. The parser calls responseFieldMapper,
 * which builds Data; Data reads the contentPage object; ContentPageResult reads __typename and
 * then the fragment through ContentPage.map. The marshallers walk the same path in reverse.
 */
package app.content.query

import app.content.ContentPage
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import de.braletix.app.data.graphql.type.CustomScalar
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * Fetches one content page by its id. The page is read through the same contentPage fragment as
 * GetNotificationContentPageQuery, whose fragment definitions this document reuses.
 */
data class ContentPageQuery(val id: String) : Query<ContentPageQuery.Data, ContentPageQuery.Data, Operation.Variables> {

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The variables object is built from id when the query is constructed. It is not a constructor
     * property, so data-class equality and hashing depend on id alone.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Each call returns a new mutable map holding only id.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>("id" to id)

        // The id goes through the CustomScalar.ID adapter, not writeString.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("id", CustomScalar.ID, id)
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Data is both the operation's data type and its wrapped type, so it is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The other parse overloads all end here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new Buffer so that they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
                                    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Defaults: no automatic persisted queries, and the query document is included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val contentPage: ContentPageResult) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], contentPage.marshaller())
        }

        companion object {
            /**
             * The argument map binds contentPage's id argument to the $id variable of the
             * document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("contentPage", "contentPage",
                    mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), false, null)
            )

            /**
             * contentPage is required, so a null page throws NullPointerException instead of
             * producing Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                contentPage = reader.readObject(RESPONSE_FIELDS[0]) { ContentPageResult(it) }!!
            )
        }
    }

    /** The page object: its __typename, then the contentPage fragment read from the same object. */
    data class ContentPageResult(val `__typename`: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], `__typename`)
            // The fragment is written into the same writer, so its fields sit beside __typename.
            writer.writeFragment(fragments.contentPage.marshaller())
        }

        data class Fragments(val contentPage: ContentPage)

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null)
            )

            /**
             * __typename and the fragment are both read from the same page object, and
             * ContentPage.map builds the page.
             */
            operator fun invoke(reader: ResponseReader): ContentPageResult = ContentPageResult(
                `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[1]) { ContentPage.map(it) }!!)
            )
        }
    }

    companion object {
        /**
         * The document is the minified operation plus everything from the first "fragment " in the
         * other query's operationDocument, so the ...contentPage spread has its definitions. If
         * that text contained no "fragment ", indexOf would return -1 and substring would throw
         * while this companion initializes.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ContentPage(\$id: ID!) { contentPage(id: \$id) { __typename ...contentPage } } "
        ) + GetNotificationContentPageQuery.operationDocument.let { it.substring(it.indexOf("fragment ")) }

        /**
         * The id is the SHA-256 hex (64 characters) of the whole document, so any change to either
         * document's text gives a different id.
         */
        private val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ContentPage"
        }
    }
}
