/*
 * Models the GetAddedCarePlanTopics GraphQL query for the Apollo runtime: it supplies the minified
 * query text, the operation name and a fixed identifier, and turns a JSON response into typed
 * Kotlin objects. Parsing flows from parse through SimpleOperationResponseParser into
 * DataResponseMapper. The mapper builds Data, which builds each AddedCarePlanTopic, its optional
 * TrackingData and the fragment-backed Fragments, each reading fields by index from its own
 * RESPONSE_FIELDS array. The marshallers walk the same tree the other way to write the objects
 * back out, so the reader and writer paths must agree on field indices.
 */
package app.landevan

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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class AddedCarePlanTopicsQuery : Query<AddedCarePlanTopicsQuery.Data, AddedCarePlanTopicsQuery.Data, Operation.Variables> {
    /**
     * The query declares no variables, so the shared empty variables object is returned and
     * request bodies carry no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Delegates the JSON reading to Apollo's parser, which uses responseFieldMapper to build Data
     * and the adapters to convert custom scalar fields.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<AddedCarePlanTopicsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer so the byte form reuses the stream-based parse.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<AddedCarePlanTopicsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource): Response<AddedCarePlanTopicsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<AddedCarePlanTopicsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The default body passes autoPersistQueries=false and withQueryDocument=true, in the
     * parameter order of the three-argument overload below, so the full query text is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = "0fababfd027a359be7f73045226b8710b149dc3e7184aff75ab044b7e07af132"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped type here, so wrapping returns its input
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataResponseMapper()

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Root of the response tree, holding every topic returned in the response.
     */
    data class Data(val addedCarePlanTopics: List<AddedCarePlanTopic>) : Operation.Data {
        // Each item writes its own nested object through its marshaller; a null list writes no
        // items.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], addedCarePlanTopics) { items, listItemWriter ->
                items?.forEach { item -> listItemWriter.writeObject(item.marshaller) }
            }
        }

        companion object {
            /**
             * A single non-null list field; index 0 is used by both the reader and the marshaller.
             */
            val RESPONSE_FIELDS =
                arrayOf(ResponseField.forList("addedCarePlanTopics", "addedCarePlanTopics", null, false, null))

            /**
             * The list and each element are asserted non-null with !!, so a missing list or a null
             * element throws a NullPointerException instead of giving a partial result. For a
             * response with two topics, readList calls the lambda twice and map keeps both in
             * order.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(addedCarePlanTopics = reader.readList(RESPONSE_FIELDS[0]) { it.readObject<AddedCarePlanTopic> { AddedCarePlanTopic(it) } }!!
                    .map { it!! })
        }
    }

    /**
     * One topic entry; id, image and createdAt are custom scalars held as String, and trackingData
     * is the only nullable field.
     */
    data class AddedCarePlanTopic(
        val __typename: String,
        val id: String,
        val image: String,
        val title: String,
        val createdAt: String,
        val trackingData: TrackingData?,
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The cast to CustomTypeField lets the writer look up the adapter for the field's
                // CustomScalar.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, image)
                writer.writeString(RESPONSE_FIELDS[3], title)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, createdAt)
                // A null trackingData passes a null marshaller, so the field is written as null.
                writer.writeObject(RESPONSE_FIELDS[5], trackingData?.marshaller)
            }

        companion object {
            /**
             * Indices 0 to 5 are read by position in both invoke and marshaller, so reordering
             * this array means changing both.
             */
            val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id",
                        "id",
                        null,
                        false,
                        CustomScalar.ADDEDCAREPLANID,
                        null),
                    ResponseField.forCustomType("image",
                        "image",
                        null,
                        false,
                        CustomScalar.URL,
                        null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forCustomType("createdAt",
                        "createdAt",
                        null,
                        false,
                        CustomScalar.DATETIME,
                        null),
                    ResponseField.forObject("trackingData", "trackingData", null, true, null))

            /**
             * Each field except trackingData is asserted non-null, so a null or missing value in
             * any of the other five throws. Custom scalars are read as String and rely on the
             * adapter for each CustomScalar to yield that type.
             */
            operator fun invoke(reader: ResponseReader): AddedCarePlanTopic = AddedCarePlanTopic(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                image = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
                title = reader.readString(RESPONSE_FIELDS[3])!!,
                createdAt = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
                trackingData = reader.readObject<TrackingData>(RESPONSE_FIELDS[5]) { TrackingData(it) }
            )
        }
    }

    data class TrackingData(val __typename: String, val fragments: Fragments) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer, not as a nested object.
                fragments.marshaller.marshal(writer)
            }

        companion object {
            val RESPONSE_FIELDS =
                arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Fragments reads from the same reader as the typename, so it sees the fields of this
             * trackingData object.
             */
            operator fun invoke(reader: ResponseReader): TrackingData = TrackingData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )
        }

        /**
         * Wraps the shared trackingData fragment type from app.content, which is built by its map
         * function.
         */
        data class Fragments(val trackingData: app.content.TrackingData) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller { writer ->
                    writer.writeFragment(trackingData.marshaller())
                }

            companion object {
                val RESPONSE_FIELDS =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The fragment is read through a field keyed on __typename, and the !! makes a
                 * null fragment result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    trackingData = reader.readFragment<app.content.TrackingData>(RESPONSE_FIELDS[0]) {
                        app.content.TrackingData.map(it)
                    }!!
                )
            }
        }
    }

    companion object {
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "GetAddedCarePlanTopics"
        }

        /**
         * The query text with the fragment definition appended is minified once and stored.
         * composeRequestBody sends this string when withQueryDocument is true.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetAddedCarePlanTopics {\n" +
                "  addedCarePlanTopics {\n" +
                "    __typename\n" +
                "    id\n" +
                "    image\n" +
                "    title\n" +
                "    createdAt\n" +
                "    trackingData {\n" +
                "      __typename\n" +
                "      ...trackingData\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment trackingData on TrackingData {\n" +
                "  __typename\n" +
                "  parameters {\n" +
                "    __typename\n" +
                "    key\n" +
                "    value\n" +
                "    type\n" +
                "  }\n" +
                "}")
    }

    /**
     * Entry point for the parser, handing the reader straight to Data's invoke operator.
     */
    class DataResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader);
    }
}
