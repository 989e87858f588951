/*
 * Runs a GraphQL query with no variables that asks the server for one required boolean,
 * hasNearbyStores, and maps the reply into Data. Request bodies are built by
 * OperationRequestBodyComposer from this operation, and replies pass through the parse overloads
 * to SimpleOperationResponseParser, which reaches Data.map through responseFieldMapper's
 * DataMapper. Data.marshaller writes the same field back out, and both directions index the shared
 * FIELDS array, so its order must match map and marshal.
 */
package app.nearby.query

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
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.ByteString

class GetHasNearbyStoresFlagQuery : Query<GetHasNearbyStoresFlagQuery.Data, GetHasNearbyStoresFlagQuery.Data, Operation.Variables> {
    override fun composeRequestBody(
        shouldOptimize: Boolean,
        shouldAutoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, shouldOptimize, shouldAutoPersistQueries,
        scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetHasNearbyStoresFlagQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource path does the parsing; the
     * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetHasNearbyStoresFlagQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetHasNearbyStoresFlagQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetHasNearbyStoresFlagQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The short forms fix shouldOptimize to false and shouldAutoPersistQueries to true; callers
     * needing other settings use the three-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The data type and the wrapped type are the same, so the result is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The query document declares no variables, so the shared empty set is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper()

    data class Data(
        val hasNearbyStores: Boolean,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes under the entry at index 0 of FIELDS, the same entry map reads, so one
                // list describes both directions.
                writer.writeBoolean(FIELDS[0], hasNearbyStores)
            }
        }

        companion object {
            /**
             * Arguments are response name, field name, no arguments, not optional, and no
             * conditions.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean("hasNearbyStores", "hasNearbyStores", null, false, null)
            )

            fun map(reader: ResponseReader): Data {
                // The field is declared non-optional, so a null from the reader throws a
                // NullPointerException here instead of building a Data.
                val hasNearbyStores = reader.readBoolean(FIELDS[0])!!
                return Data(hasNearbyStores)
            }
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.map(responseReader)
    }

    companion object {
        private const val OPERATION_ID: String = "e0b4f9d2a0b6bfd67e7b1f4b35ed203c09e06662088f2e1fc9dee9d591391888"

        /**
         * Minified once when the companion object is initialised, so every call to queryDocument
         * returns the same string.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                    "query GetHasNearbyStoresFlag {\n  hasNearbyStores\n}"
                )

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetHasNearbyStoresFlag"
            }
        }
    }
}
