/*
 * Fetches every pinboard with its id and the content ids of its items through an operation that
 * takes no arguments, and turns the response into typed Kotlin objects. Raw bytes enter through
 * parse, which hands a buffer to the shared response parser. That parser calls
 * responseFieldMapper, which forwards to Data.parser, which walks each Pinboard and then each Item
 * through their own parsers. Marshallers follow the same nesting in reverse, writing Data,
 * Pinboard and Item values back out. Each nested class keeps its field descriptors in a private
 * array, and both its parser and its marshaller look them up by index.
 */
package app.pinboard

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

class GetPinboardsQuery : Query<GetPinboardsQuery.Data, GetPinboardsQuery.Data, Operation.Variables> {
    /**
     * Fixed hash that identifies this operation; it is returned as is and is not derived from the
     * query document here.
     */
    override fun operationId(): String = "30e99edb885c406c69172e509fdcd879f0e105d87f3fcf8cb39ccb28069ede54"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The operation has no arguments, so the shared empty variables object is returned.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * All parse overloads end here: the ByteString forms wrap their bytes in a Buffer, and the
     * one-argument forms supply the default scalar adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPinboardsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPinboardsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetPinboardsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetPinboardsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The false and true are autoPersistQueries and withQueryDocument, in the argument order of
     * the three-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A new stateless mapper is built on each call; it only forwards the reader to Data.parser.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.parser.parse(responseReader)
            }
        }
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped data type, so the value passes through unchanged, null
     * included.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(val pinboards: List<Pinboard>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Each pinboard is written as a nested object through its own marshaller; a null list
            // would write no elements.
            return ResponseFieldMarshaller { writer -> writer.writeList(fields[0], pinboards) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } } }
        }

        class DataParser {
            fun parse(reader: ResponseReader): Data {
                // readList gives a nullable list of nullable entries, and both !! checks turn a
                // missing list or a null entry into a NullPointerException, so no null reaches
                // List<Pinboard>; for example, a response with pinboards [A, null] fails on its
                // second entry.
                val pinboards = reader.readList(fields[0]) { listItemReader -> listItemReader.readObject { Pinboard.parser.parse(it) } }!!.map { it!! }
                return Data(pinboards)
            }
        }

        companion object {
            /**
             * The single descriptor sits at index 0, which both the marshaller and DataParser use.
             */
            private val fields = arrayOf(ResponseField.forList("pinboards", "pinboards", null, false, null))

            val parser = DataParser()
        }
    }

    /** Object modelling of data */
    data class Pinboard(val __typename: String, val id: String, val items: List<Item>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                // id is declared as the custom ID scalar, so its descriptor must be cast to
                // CustomTypeField before writeCustom accepts it.
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
                writer.writeList(fields[2], items) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            }
        }

        companion object {
            /**
             * Index 0 is __typename, 1 is id and 2 is items; the marshaller and PinboardParser
             * both address entries by these indexes, so a reorder must change all three places.
             */
            private val fields =
                    arrayOf(
                            ResponseField.forString("__typename", "__typename", null, false, null),
                            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                            ResponseField.forList("items", "items", null, false, null)
                    )

            val parser = PinboardParser()
        }

        class PinboardParser {
            fun parse(reader: ResponseReader): Pinboard {
                val typename = reader.readString(fields[0])!!
                // The ID scalar is read back as a String; a missing id throws at !!, as a missing
                // __typename does above.
                val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                // Same null handling as in Data: a null items list or a null item ends the parse
                // with a NullPointerException.
                val items = reader.readList(fields[2]) { listItemReader -> listItemReader.readObject { Item.parser.parse(it) } }!!.map { it!! }
                return Pinboard(typename, id, items)
            }
        }
    }

    data class Item(val __typename: String, val contentId: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(fields[0], __typename)
                writer.writeCustom(fields[1] as ResponseField.CustomTypeField, contentId)
            }
        }

        companion object {
            /**
             * Index 0 holds __typename and index 1 the contentId ID field, the order the
             * marshaller and ItemParser rely on.
             */
            private val fields = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("contentId", "contentId", null, false, CustomScalar.ID, null))

            val parser = ItemParser()
        }

        class ItemParser {
            fun parse(reader: ResponseReader): Item {
                val typename = reader.readString(fields[0])!!
                val contentId = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
                return Item(typename, contentId)
            }
        }
    }

    companion object {
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetPinboards"
        }

        /**
         * Minified once when the companion object initializes; the field nesting in this text
         * matches the descriptor arrays of Data, Pinboard and Item.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetPinboards {\n  pinboards {\n    __typename\n    id\n    items {\n      __typename\n      contentId\n    }\n  }\n}")
    }
}
