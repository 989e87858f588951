package app.instruction.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.StatusInfo
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

data class SendLegitimationKeyCustomerRequestMutation(
    val name: String,
    val attachments: List<String>
) : Mutation<SendLegitimationKeyCustomerRequestMutation.Data, SendLegitimationKeyCustomerRequestMutation.Data, Operation.Variables> {

    /**
     * Excluded from serialization; it only reads name and attachments, so nothing here needs to be
     * stored.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $name and $attachments variables in OPERATION_DOCUMENT and the
        // variable names in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> {
            val result: MutableMap<String, Any> = mutableMapOf()
            result["name"] = this@SendLegitimationKeyCustomerRequestMutation.name
            result["attachments"] = this@SendLegitimationKeyCustomerRequestMutation.attachments
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeString("name", this@SendLegitimationKeyCustomerRequestMutation.name)
                writer.writeList("attachments") { listItemWriter ->
                    for (s in this@SendLegitimationKeyCustomerRequestMutation.attachments) {
                        // Each item goes out as the URLPath custom scalar declared in the
                        // document, so scalarTypeAdapters needs an adapter for
                        // CustomScalar.URLPATH.
                        listItemWriter.writeCustom(CustomScalar.URLPATH, s)
                    }
                }
            }
        }
    }

    override fun operationId(): String {
        // Used as the persisted-query id for OPERATION_DOCUMENT, so it has to change whenever that
        // document changes.
        return "79048d81e0ce8385aab0f3c2dfbd8b67fb87945c583fff50f6fcbc34dbb0dc03"
    }

    override fun queryDocument(): String {
        return SendLegitimationKeyCustomerRequestMutation.Companion.OPERATION_DOCUMENT
    }

    /**
     * Data is both the raw and the wrapped type, so there is nothing to convert.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader -> Data.parse(reader) }
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendLegitimationKeyCustomerRequestMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendLegitimationKeyCustomerRequestMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendLegitimationKeyCustomerRequestMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendLegitimationKeyCustomerRequestMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return SendLegitimationKeyCustomerRequestMutation.Companion.OPERATION_NAME
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    data class Data(
        val sendLegitimationKeyCustomerRequest: SendLegitimationKeyCustomerRequest
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(
                    SendLegitimationKeyCustomerRequestMutation.Data.Companion.RESPONSE_FIELDS.get(
                        0
                    ), this@Data.sendLegitimationKeyCustomerRequest.marshaller()
                )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "sendLegitimationKeyCustomerRequest", "sendLegitimationKeyCustomerRequest",
                    mapOf("name" to mapOf("kind" to "Variable", "variableName" to "name"), "attachments" to mapOf("kind" to "Variable", "variableName" to "attachments")),
                    false,
                    null
                )
            )

            /**
             * The field is declared non-optional, so a null object in the response makes the !!
             * throw instead of producing a Data.
             */
            fun parse(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<SendLegitimationKeyCustomerRequest>(
                        RESPONSE_FIELDS.get(
                            0
                        )
                    ) { reader -> SendLegitimationKeyCustomerRequest.Companion.parse(reader) }!!)
            }
        }
    }

    data class SendLegitimationKeyCustomerRequest(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(
                    SendLegitimationKeyCustomerRequestMutation.SendLegitimationKeyCustomerRequest.Companion.RESPONSE_FIELDS.get(
                        0
                    ), this@SendLegitimationKeyCustomerRequest.__typename
                )
                // Fragment fields go into the same writer as __typename, matching the flat
                // ...statusInfo spread in the document.
                this@SendLegitimationKeyCustomerRequest.fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val statusInfo: StatusInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer -> writer.writeFragment(this@Fragments.statusInfo.marshaller()) }
            }

            companion object {
                fun parse(reader: ResponseReader): Fragments {
                    // The fragment is read from the same object as __typename. A null result makes
                    // the !! throw.
                    val fragment: StatusInfo = reader.readFragment<StatusInfo>(
                        RESPONSE_FIELDS.get(0)
                    ) { reader -> StatusInfo.parse(reader) }!!
                    return Fragments(fragment)
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            fun parse(reader: ResponseReader): SendLegitimationKeyCustomerRequest {
                // __typename is read before the fragment, following the order of the selection set
                // in the document.
                val typename: String = reader.readString(SendLegitimationKeyCustomerRequest.Companion.RESPONSE_FIELDS.get(0))!!
                val fragments: Fragments = Fragments.Companion.parse(reader)
                return SendLegitimationKeyCustomerRequest(typename, fragments)
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Both fragments are included because the mutation spreads statusInfo, and statusInfo
         * spreads link.
         */
        private val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendLegitimationKeyCustomerRequest(\$name: String!, \$attachments: [URLPath!]!) {\n  sendLegitimationKeyCustomerRequest(name: \$name, attachments: \$attachments) {\n    __typename\n    ...statusInfo\n  }\n}\nfragment statusInfo on StatusInfo {\n  __typename\n  iconType\n  title\n  message\n  primaryButton {\n    __typename\n    ...link\n  }\n  secondaryButton {\n    __typename\n    ...link\n  }\n}\nfragment link on Link {\n  __typename\n  title\n  url\n}")
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // Must match the operation name inside OPERATION_DOCUMENT.
                return "SendLegitimationKeyCustomerRequest"
            }
        }
    }
}
