/*
 * Defines a GraphQL mutation for the Apollo client that sends a card id and a checksum to the
 * server field sendLegacyLoyaltyCardInfoV2 and turns the JSON reply into a tree of immutable data
 * classes. The client takes the query text, variables and operation id from this object and builds
 * the request body. It then calls parse, which hands a ResponseReader to Data.FACTORY.map. Each
 * nested FACTORY.map reads its fields by index from its own RESPONSE_FIELDS array and delegates to
 * the level below. The marshaller methods walk the same tree back out with the same field
 * descriptors, so array order, read order and write order must stay aligned.
 */
package activation.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.SendLegacyLoyaltyCardInfoResultButton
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
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.Severity
import okio.ByteString

/**
 * The constructor arguments are stored as cardId and checkSum, and the variables object reads
 * those properties each time it is asked, so both values are fixed for the life of the instance.
 */
class SendLegacyLoyaltyCardInfoMutation(id: String, checkSum: String) :
    Mutation<SendLegacyLoyaltyCardInfoMutation.Data, SendLegacyLoyaltyCardInfoMutation.Data, Operation.Variables> {

    val cardId: String = id
    val checkSum: String = checkSum

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys "id" and "checkSum" must match $id and $checkSum in QUERY_DOCUMENT and the
        // variableName entries in Data.RESPONSE_FIELDS. A fresh mutable map is built on every
        // call.
        override fun valueMap(): MutableMap<String, Any> {
            val map = mutableMapOf<String, Any>()
            map["id"] = cardId
            map["checkSum"] = checkSum

            return map
        }

        // The id is written through the CustomScalar.ID adapter rather than as a plain string, so
        // the ScalarTypeAdapters given to composeRequestBody decide its encoding. Both values are
        // non-null Strings, so there is no null branch.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("id", CustomScalar.ID, cardId)
                writer.writeString("checkSum", checkSum)
            }
        }

    }

    override fun variables(): Operation.Variables = variables

    /**
     * Entry point the response parser uses; mapping always starts at the root Data level.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.FACTORY.map(it)
    }

    /**
     * Passes both flags straight through, so the caller chooses whether the body carries the
     * operationId, the full query text, or both.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Every parse overload ends here. The ByteString overloads wrap the bytes in an okio Buffer,
     * and the overloads without adapters supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SendLegacyLoyaltyCardInfoMutation.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SendLegacyLoyaltyCardInfoMutation.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SendLegacyLoyaltyCardInfoMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SendLegacyLoyaltyCardInfoMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without flags, the body is composed with autoPersist false and the query document included.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION

    /**
     * Fixed identifier that the request composer can send in place of, or alongside,
     * QUERY_DOCUMENT.
     */
    override fun operationId() = "9c30a1113cc428898113cb9de281861112f0c8a699b450af55a53fd3f691a224";

    /**
     * Equality depends only on cardId and checkSum, the same two values hashCode combines, so
     * equal mutations always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SendLegacyLoyaltyCardInfoMutation) {
            return false
        }

        if (this.cardId != other.cardId) {
            return false
        }

        if (this.checkSum != other.checkSum) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Example: if cardId hashes to 2 and checkSum hashes to 5, the result is 2*31+5 = 67. Int
        // multiplication wraps silently on overflow.
        return this.cardId.hashCode() * 31 + this.checkSum.hashCode()
    }

    /**
     * Returns the parsed data unchanged, so the Response carries the Data type as-is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun toString() = "SendLegacyLoyaltyCardInfoMutation(id=$cardId, checkSum=$checkSum)"

    companion object {

        /**
         * The text is minified once, when the companion is initialised. The alias
         * sendLegacyLoyaltyCardInfo renames the V2 field, which is why Data.RESPONSE_FIELDS uses
         * the alias as the response name and the V2 name as the field name. The \$ escapes stop
         * Kotlin from treating $id and $checkSum as string templates.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(""
                + "mutation sendLegacyLoyaltyCardInfo(\$id: ID!, \$checkSum: String!) {\n"
                + "  sendLegacyLoyaltyCardInfo: sendLegacyLoyaltyCardInfoV2(cardId: \$id, checksum: \$checkSum, checkCoupon: false) {\n"
                + "    __typename\n"
                + "    cursor\n"
                + "    sendLegacyLoyaltyCardInfoResult {\n"
                + "      __typename\n"
                + "      iconType\n"
                + "      title\n"
                + "      message\n"
                + "      primaryButton {\n"
                + "        __typename\n"
                + "        ...sendLegacyLoyaltyCardInfoResultButton\n"
                + "      }\n"
                + "      secondaryButton {\n"
                + "        __typename\n"
                + "        ...sendLegacyLoyaltyCardInfoResultButton\n"
                + "      }\n"
                + "    }\n"
                + "  }\n"
                + "}\n"
                + "fragment sendLegacyLoyaltyCardInfoResultButton on SendLegacyLoyaltyCardInfoResultButton {\n"
                + "  __typename\n"
                + "  ...sendLegacyLoyaltyCardInfoResultAction\n"
                + "  ...link\n"
                + "}\n"
                + "fragment sendLegacyLoyaltyCardInfoResultAction on SendLegacyLoyaltyCardInfoResultAction {\n"
                + "  __typename\n"
                + "  text\n"
                + "  actionType\n"
                + "}\n"
                + "fragment link on Link {\n"
                + "  __typename\n"
                + "  title\n"
                + "  url\n"
                + "}")

        /**
         * The name returned here matches the name after the mutation keyword in QUERY_DOCUMENT.
         */
        private val OPERATION: OperationName = object : OperationName {
            override fun name(): String = "sendLegacyLoyaltyCardInfo"
        }
    }

    /**
     * Root of the parsed reply; its single property holds the aliased mutation field.
     */
    data class Data(val sendLegacyLoyaltyCardInfo: SendLegacyLoyaltyCardInfo) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer: ResponseWriter -> writer.writeObject(RESPONSE_FIELDS[0], sendLegacyLoyaltyCardInfo.marshaller())
        }

        companion object FACTORY {
            /**
             * The argument map mirrors the query: cardId and checksum refer to the variables by
             * name, and checkCoupon carries the same fixed false as the query text. The false
             * before null marks the field as not optional.
             */
            val RESPONSE_FIELDS = arrayOf(
            ResponseField
                .forObject("sendLegacyLoyaltyCardInfo", "sendLegacyLoyaltyCardInfoV2",
                    mapOf(
                        Pair("cardId", mapOf(Pair("kind", "Variable"), Pair("variableName","id"))),
                        Pair("checksum", mapOf(Pair("kind", "Variable"), Pair("variableName","checkSum"))),
                        Pair("checkCoupon", "false"))
                    ,false, null))

            /**
             * readObject yields null when the field is null. The !! then throws
             * NullPointerException, so a missing root field fails the whole mapping.
             */
            fun map(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<SendLegacyLoyaltyCardInfo>(RESPONSE_FIELDS[0]) {
                        SendLegacyLoyaltyCardInfo.FACTORY.map(it)
                    }!!
                )
            }
        }
    }

    /**
     * The cursor is optional and typed Any? because it passes through the STATUSCURSOR custom
     * scalar adapter, whose output type is not fixed here.
     */
    data class SendLegacyLoyaltyCardInfo (
        val __typename: String,
        val cursor: Any?,
        val sendLegacyLoyaltyCardInfoResult: SendLegacyLoyaltyCardInfoResult
    ){
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
            // writeCustom and readCustomType take a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, cursor)
            writer.writeObject(RESPONSE_FIELDS[2], sendLegacyLoyaltyCardInfoResult.marshaller())
        }

        companion object FACTORY {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("cursor", "cursor", null, true, CustomScalar.STATUSCURSOR, null),
                ResponseField.forObject("sendLegacyLoyaltyCardInfoResult", "sendLegacyLoyaltyCardInfoResult", null, false, null)
            )

            /**
             * Reads run in array order: __typename and the result object are forced non-null with
             * !!, and only cursor may stay null.
             */
            fun map(reader: ResponseReader): SendLegacyLoyaltyCardInfo {
                return SendLegacyLoyaltyCardInfo(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readObject<SendLegacyLoyaltyCardInfoResult>(RESPONSE_FIELDS[2]) {
                        SendLegacyLoyaltyCardInfoResult.FACTORY.map(it)
                    }!!
               )
            }
        }
    }

    /**
     * Message, primaryButton and secondaryButton are nullable to match the optional flags in
     * RESPONSE_FIELDS. iconType and title are required.
     */
    data class SendLegacyLoyaltyCardInfoResult (
        val __typename: String,
        val iconType: Severity,
        val title: String,
        val message: String?,
        val primaryButton: PrimaryButton?,
        val secondaryButton: SecondaryButton?
    ){
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum is written as its raw string, and map reverses this by reading a string and
            // passing it to Severity.fromRawValue.
            writer.writeString(RESPONSE_FIELDS[1], iconType.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], message)
            writer.writeObject(RESPONSE_FIELDS[4], primaryButton?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], secondaryButton?.marshaller())
        }

        companion object FACTORY {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("iconType", "iconType", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("message", "message", null, true, null),
                ResponseField.forObject("primaryButton", "primaryButton", null, true, null),
                ResponseField.forObject("secondaryButton", "secondaryButton", null, true, null)
            )

            /**
             * Unlike the parent levels, the two button reads have no !!, so a null button stays
             * null instead of failing the mapping.
             */
            fun map(reader: ResponseReader): SendLegacyLoyaltyCardInfoResult {
                return SendLegacyLoyaltyCardInfoResult(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!.let { Severity.fromRawValue(it)
                    },
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3]),
                    reader.readObject<PrimaryButton>(RESPONSE_FIELDS[4]) {
                        PrimaryButton.FACTORY.map(it)
                    },
                    reader.readObject<SecondaryButton>(RESPONSE_FIELDS[5]){
                        SecondaryButton.FACTORY.map(it)
                    }
                )
            }
        }
    }

    /**
     * PrimaryButton holds no fields of its own beyond __typename; everything else comes through
     * the shared button fragment in Fragments.
     */
    data class PrimaryButton (
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into the same writer as __typename, flat at the
            // button level rather than as a nested object.
            fragments.marshaller().marshal(writer)
        }

        companion object FACTORY {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.FACTORY.map gets the same reader, so the fragment reads its fields from
             * the same JSON object as __typename.
             */
            fun map(reader: ResponseReader): PrimaryButton {
                return PrimaryButton(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.FACTORY.map(reader)
                    )
            }
        }

        /**
         * Wraps the imported SendLegacyLoyaltyCardInfoResultButton type so that the fragment's
         * fields stay grouped apart from the button's own.
         */
        data class Fragments (
            val sendLegacyLoyaltyCardInfoResultButton: SendLegacyLoyaltyCardInfoResultButton
        ){

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment delegates to the fragment's own marshaller, so the written fields
                // are whatever that imported type defines.
                writer -> writer.writeFragment(sendLegacyLoyaltyCardInfoResultButton.marshaller())
            }

            companion object FACTORY {
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The read is forced with !!, so a null fragment result throws
                 * NullPointerException and aborts the whole mapping.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<SendLegacyLoyaltyCardInfoResultButton>(RESPONSE_FIELDS[0]) {
                            // Reading is delegated to the map function of the imported fragment
                            // type.
                            SendLegacyLoyaltyCardInfoResultButton.map(it)
                        }!!
                   )
                }
            }
        }
    }

    /**
     * SecondaryButton mirrors PrimaryButton field for field. A change to the shared fragment or to
     * one button's reading or writing needs the same change in the other.
     */
    data class SecondaryButton (
        val __typename: String,
        val fragments: Fragments
    ){

        /**
         * Writes __typename first and then the fragment's fields flat into the same writer,
         * matching PrimaryButton.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object FACTORY {
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Same two-step read as PrimaryButton: __typename is forced non-null, then the
             * fragment is read from the same reader.
             */
            fun map(reader: ResponseReader): SecondaryButton {
                return SecondaryButton(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments.FACTORY.map(reader)
                    )
            }
        }

        data class Fragments (
            val sendLegacyLoyaltyCardInfoResultButton: SendLegacyLoyaltyCardInfoResultButton
        ){

            /**
             * Delegates writing to the imported fragment type's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                writer -> writer.writeFragment(sendLegacyLoyaltyCardInfoResultButton.marshaller())
            }


            companion object FACTORY {
                val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * A null fragment read throws NullPointerException through !!, just as in
                 * PrimaryButton.Fragments.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<SendLegacyLoyaltyCardInfoResultButton>(RESPONSE_FIELDS[0]) {
                            SendLegacyLoyaltyCardInfoResultButton.map(it)
                        }!!
                        )
                }
            }
        }
    }
}
