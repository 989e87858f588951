/*
 * Defines the GetSalutation GraphQL query for the Apollo client: it keeps the minified query text
 * and a fixed operation id, builds request bodies through OperationRequestBodyComposer, and turns
 * responses into Data. Parsing hands this query to the library parser, and responseFieldMapper
 * supplies GetSalutationResponseFieldMapper, which builds Data and then Salutation from the
 * reader. Each nested class has a FIELDS array that its fromResponse and its marshaller index by
 * position. The query takes no variables.
 */
package app.company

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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class GetSalutationQuery : Query<GetSalutationQuery.Data, GetSalutationQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The text is trimmed of its indent and then minified, so queryDocument returns the
         * compact form. Its selection must match Salutation.FIELDS, or fromResponse meets missing
         * values.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
            query GetSalutation {
              salutation {
                __typename
                greeting
                teaserText
                image
              }
            }
            """.trimIndent())

        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "GetSalutation"
            }
    }

    /**
     * Returned unchanged and not derived from QUERY_DOCUMENT here, so editing the query text
     * leaves it as it is.
     */
    override fun operationId(): String {
        return "9c29323c8f6ef92b634c73892c78ee4c6eecc8d27d92bd8887e0a3806e974991"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return GetSalutationResponseFieldMapper()
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The ByteString overloads and the default-adapter overloads all end here, so this is the only
     * path from this query into the library parser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSalutationQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The bytes are copied into a fresh okio Buffer so they can be read as a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetSalutationQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetSalutationQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetSalutationQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without explicit flags, the body leaves automatic persisted queries off and includes the
     * query document. The no-argument form also uses ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data is both the operation data and the wrapped type, so nothing is converted and null
     * passes through.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    data class Data(val salutation: Salutation) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], salutation.marshaller())
                }
            }
        }

        companion object {

            private val FIELDS = arrayOf(
                ResponseField.forObject("salutation", "salutation", null, false, null)
            )
            fun fromResponse(reader: ResponseReader): Data {
                // The !! turns a null or absent salutation into a NullPointerException instead of
                // a Data with a missing field.
                return Data(reader.readObject<Salutation>(FIELDS[0]) { input -> Salutation.fromResponse(input) }!!)
            }
        }

    }

    data class Salutation(
        val __typename: String,
        val greeting: String?,
        val teaserText: String?,
        val image: String
    ) {
        companion object {

            /**
             * Order is shared with fromResponse and marshaller: 0 __typename, 1 greeting, 2
             * teaserText, 3 image. Only greeting and teaserText are optional, and image is the URL
             * custom scalar.
             */
            private val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("greeting", "greeting", null, true, null),
                ResponseField.forString("teaserText", "teaserText", null, true, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null)
            )
            /**
             * A null __typename or image throws at its !!, while a null greeting or teaserText
             * stays null. The image value goes through the scalar adapters given to parse and must
             * come out as a String.
             */
            fun fromResponse(reader: ResponseReader): Salutation {
                return Salutation(
                    reader.readString(FIELDS[0])!!,
                    reader.readString(FIELDS[1]),
                    reader.readString(FIELDS[2]),
                    reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
                )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeString(FIELDS[1], greeting)
                    writer.writeString(FIELDS[2], teaserText)
                    // The cast is needed because FIELDS holds plain ResponseField entries, while
                    // writeCustom takes a CustomTypeField.
                    writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, image)
                }
            }
        }
    }

}
