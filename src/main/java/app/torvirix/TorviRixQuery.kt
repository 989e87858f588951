/*
 * Defines the GetTorviRix GraphQL query for the Apollo runtime, which sends one torviRixId
 * variable and maps the response into Data. OperationRequestBodyComposer builds each request from
 * QUERY_DOCUMENT, the operation name and the variables object, whose valueMap and marshaller both
 * expose torviRixId. SimpleOperationResponseParser parses the response through
 * responseFieldMapper, so reading descends through Data.read, TorviRix.read and Fragments.read,
 * each with its own selections array. The marshallers walk the same structure to write Data back
 * out. Both directions depend on the selection names matching the fields in QUERY_DOCUMENT.
 */
package app.torvirix

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.ByteString
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import app.content.TorviRixDashboard
import app.content.StatusInfo
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * torviRixId is untyped and reaches the server only through the variables object below, as a plain
 * value and as a custom scalar.
 */
class TorviRixQuery(
    val torviRixId: Any?
) : Query<TorviRixQuery.Data, TorviRixQuery.Data, Operation.Variables> {
    /**
     * Data is returned as it is, since the query uses the same class for its wrapped and raw data
     * types.
     */
    override fun wrapData(data: Data?): Data? = data
    /**
     * A new mapper is built on each call, and map delegates to Data.read, which expects a reader
     * at the root of the response data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.read(responseReader)
    }
    /**
     * A fixed hash string is returned as the operation id, independent of the constructor
     * argument.
     */
    override fun operationId(): String = "1da8b489f1b46f2c6ba43d142eb0648927a600ebf8384648285082ee4b60f672"
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): okio.ByteString = OperationRequestBodyComposer.compose(this@TorviRixQuery, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    /**
     * Every parse overload ends here: the ByteString variants first copy the bytes into a Buffer,
     * and the one-argument variants use the default scalar adapters.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<TorviRixQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<TorviRixQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<TorviRixQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<TorviRixQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Defaults to no persisted-query mode and puts the full document text in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME
    /**
     * Returns the single variables instance created with the query, so its values always reflect
     * the id given to the constructor.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Equality and hashCode depend only on torviRixId, so two queries for the same id are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TorviRixQuery) return false
        if (torviRixId != other.torviRixId) return false
        return true
    }

    /**
     * A null id hashes to 0, which matches equals treating two null ids as equal.
     */
    override fun hashCode(): Int = torviRixId?.hashCode() ?: 0

    override fun toString(): String = "TorviRixQuery(torviRixId=$torviRixId)"

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $torviRixId variable in QUERY_DOCUMENT and the variableName
        // in Data's selections.
        override fun valueMap(): Map<String, Any?> {
            // A new map is built on each call, so callers cannot change the query's variables
            // through the returned map.
            val listItem = mutableMapOf<String, Any?>()
            listItem["torviRixId"] = this@TorviRixQuery.torviRixId
            return listItem
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Written through CustomScalar.BONUSBOOKLETID because the document declares
                    // the variable as TorviRixId!.
                    writer.writeCustom("torviRixId", CustomScalar.BONUSBOOKLETID, this@TorviRixQuery.torviRixId)
                }
            }
        }

    }

    /**
     * Root of the response, holding the only field the query selects, torviRix.
     */
    data class Data(
        val torviRix: TorviRix,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes torviRix under the same selection used for reading and leaves its
                // contents to TorviRix's marshaller.
                writer.writeObject(selections[0], this@Data.torviRix.marshaller())
            }
        }

        companion object {
            /**
             * The id argument is bound to the torviRixId variable, not to a literal value.
             */
            private val selections: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "torviRix", "torviRix", mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "torviRixId"
                        )
                    ), false, null
                ),
            )

            /**
             * The !! throws if the response has no torviRix, since Data requires one.
             */
            fun read(reader: ResponseReader): Data = Data(
                reader.readObject(selections[0]) {
                    // The lambda receives a reader scoped to the torviRix object.
                    TorviRix.read(it)
                }!!,
            )

        }

    }

    /**
     * Holds the torviRix object's __typename plus whichever fragments matched its runtime type.
     */
    data class TorviRix(
        val __typename: String,
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(selections[0], this@TorviRix.__typename)
                    // Fragment data goes into this same writer, mirroring how Fragments.read reads
                    // from the parent reader.
                    this@TorviRix.fragments.marshaller().marshal(writer)
                }
            }
        }

        companion object TorviRixMapper {
            private val selections: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename", "__typename", null, false, null
                ),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            fun read(reader: ResponseReader): TorviRix {
                // __typename is required, so the !! throws if the server leaves it out.
                val __typename = reader.readString(selections[0])!!
                // Fragments are spread directly on torviRix, so they read from this same
                // reader rather than a nested object.
                val fragments = Fragments.read(reader)

                return TorviRix(__typename, fragments)
            }

        }

        /**
         * A fragment stays null when the object's runtime type does not satisfy that fragment's
         * type condition.
         */
        data class Fragments(
            val torviRixDashboard: TorviRixDashboard?,
            val statusInfo: StatusInfo?,
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        // A null marshaller is passed for any fragment that was not read.
                        writer.writeFragment(this@Fragments.torviRixDashboard?.marshaller())
                        writer.writeFragment(this@Fragments.statusInfo?.marshaller())
                    }
                }
            }

            companion object FragmentsMapper {
                /**
                 * Both entries read __typename and differ only in the type condition that decides
                 * whether their fragment applies.
                 */
                private val selections: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("TorviRixDashboard"))
                        )
                    ),
                    ResponseField.forFragment(
                        "__typename", "__typename", listOf(
                            ResponseField.Condition.typeCondition(arrayOf("StatusInfo"))
                        )
                    ),
                )

                fun read(reader: ResponseReader): Fragments {
                    // TorviRixDashboard.invoke builds the dashboard only when __typename is
                    // TorviRixDashboard; for a StatusInfo object this stays null and statusInfo is
                    // filled instead.
                    val torviRixDashboard = reader.readFragment(selections[0]) { TorviRixDashboard.invoke(it) }
                    // Checks the same reader against StatusInfo and builds the object through
                    // StatusInfo.parse.
                    val statusInfo = reader.readFragment(selections[1]) { StatusInfo.parse(it) }
                    return Fragments(
                        torviRixDashboard,
                        statusInfo
                    )
                }

            }
        }
    }

    companion object {
        /**
         * Minified once when the companion loads, the document holds every fragment definition
         * spread in by torviRixDashboard and statusInfo, since all of them have to travel in one
         * request.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetTorviRix(\$torviRixId: TorviRixId!) {\n  torviRix(id: \$torviRixId) {\n    __typename\n    ...torviRixDashboard\n    ...statusInfo\n  }\n}\nfragment torviRixDashboard on TorviRixDashboard {\n  __typename\n  dashboardTitle: title\n  infoBox {\n    __typename\n    ...infoBox\n  }\n  totalPoints\n  subtitle\n  collectionPhase {\n    __typename\n    ...torviRixPhase\n  }\n  activationPhase {\n    __typename\n    ...torviRixPhase\n  }\n  buttonTitle\n  milestones {\n    __typename\n    ...torviRixMilestone\n  }\n  rewards {\n    __typename\n    ...torviRixRewards\n  }\n  history {\n    __typename\n    ...torviRixPointHistory\n  }\n  guide {\n    __typename\n    ...torviRixGuide\n  }\n  disclaimer\n}\nfragment statusInfo on StatusInfo {\n  __typename\n  iconType\n  title\n  message\n  primaryButton {\n    __typename\n    ...link\n  }\n  secondaryButton {\n    __typename\n    ...link\n  }\n}\nfragment infoBox on InfoBox {\n  __typename\n  color\n  image\n  text\n  link {\n    __typename\n    ...link\n  }\n  iconLink {\n    __typename\n    ...iconLink\n  }\n}\nfragment link on Link {\n  __typename\n  title\n  url\n}\nfragment iconLink on IconLink {\n  __typename\n  icon\n  target\n}\nfragment torviRixPhase on TorviRixPhase {\n  __typename\n  phaseTitle: title\n  progress\n  description\n}\nfragment torviRixMilestone on TorviRixMilestone {\n  __typename\n  threshold\n  milestoneTitle: title\n}\nfragment torviRixRewards on TorviRixRewards {\n  __typename\n  rewardsTitle: title\n  rewards {\n    __typename\n    id\n    icon\n    rewardTitle: title\n    subtitle\n    threshold\n    state\n  }\n}\nfragment torviRixPointHistory on TorviRixPointHistory {\n  __typename\n  historyTitle: title\n  purchases {\n    __typename\n    points\n    target\n    state {\n      __typename\n      stateTitle: title\n      isReturned\n    }\n    attributes {\n      __typename\n      icon\n      attributeTitle: title\n    }\n  }\n}\nfragment torviRixGuide on TorviRixGuide {\n  __typename\n  title\n  topDescription\n  chipText\n  bottomDescription\n  image\n}"
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            // Must equal the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "GetTorviRix"
        }
    }


}
