/*
 * Apollo GraphQL query, with no variables, that fetches a list of popular content search terms.
 * Request bodies are composed by OperationRequestBodyComposer from this operation. Responses are
 * parsed by SimpleOperationResponseParser, which calls responseFieldMapper and so
 * Data.fromResponse. Reading and writing both use the single descriptor in FIELD_DESCRIPTORS, so
 * the marshaller writes the same field the reader reads.
 */
package app.search.popular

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

/**
 * Data serves as both the parsed data type and the wrapped result type, since wrapData passes the
 * value through unchanged.
 */
class PopularSearchTermsQuery : Query<PopularSearchTermsQuery.Data, PopularSearchTermsQuery.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.Companion.fromResponse(responseReader)
            }
        }
    }

    /**
     * Both flags are handed to OperationRequestBodyComposer unchanged.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Every parse overload ends here. The ByteString variants copy the bytes into an okio Buffer
     * first, and the variants without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PopularSearchTermsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PopularSearchTermsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<PopularSearchTermsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<PopularSearchTermsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without explicit flags, the body is composed with autoPersistQueries false and
     * withQueryDocument true.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    data class Data(val popularContentSearchTerms: List<String>) : Operation.Data {
        companion object {
            /**
             * One list field whose response name and field name are both
             * popularContentSearchTerms, with no arguments, not optional and with no conditions.
             */
            private val FIELD_DESCRIPTORS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forList(
                    "popularContentSearchTerms",
                    "popularContentSearchTerms",
                    null,
                    false,
                    null
                )
            )

            fun fieldDescriptors(): Array<ResponseField> {
                return FIELD_DESCRIPTORS
            }

            /**
             * The double-bang operators throw NullPointerException if the list or any entry is
             * null. A response of ["a", "b"] becomes Data(listOf("a", "b")).
             */
            fun fromResponse(reader: ResponseReader): Data {
                return Data(
                    popularContentSearchTerms = reader.readList<String>(
                        PopularSearchTermsQuery.Data.Companion.fieldDescriptors().get(0)
                    ) { listItemReader ->
                        listItemReader.readString()
                    }!!.map { it!! }
                )
            }
        }

        /**
         * Writes the list under the same descriptor that fromResponse reads; a null list writes no
         * entries.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeList(
                        PopularSearchTermsQuery.Data.Companion.fieldDescriptors().get(0),
                        popularContentSearchTerms
                    ) { values, listItemWriter ->
                        values?.forEach { entry ->
                            listItemWriter.writeString(entry)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "f1d9a9af6573358b11bb9053bcc5f221d13dcb0622880c0ff9a597b2d2789360"

        /**
         * The document is minified once, when the companion is initialized, and queryDocument
         * returns that minified text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetPopularContentSearchTerms {\n  popularContentSearchTerms\n}")

        /**
         * Matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetPopularContentSearchTerms"
            }
        }
    }
}
