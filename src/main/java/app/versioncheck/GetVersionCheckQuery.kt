/*
 * Sends platform, app id, version, build version and build type as variables to the versionCheck
 * field, and maps the reply, an update kind plus an optional target, into typed objects. The
 * constructor values leave by two routes: a variables map, and a marshaller that writes enums as
 * their raw strings, which the request body composer joins with the minified query text. Replies
 * come in through the parse overloads, which all end in SimpleOperationResponseParser; it reads
 * through responseFieldMapper, which hands off to GetVersionCheckData.map and then
 * VersionCheck.map. The marshallers on the data classes write the same fields back in the same
 * order.
 */
package app.versioncheck

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.DeletionMode
import de.braletix.app.data.graphql.type.Platform
import de.braletix.app.data.graphql.type.ReleaseStage
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GetVersionCheckQuery
    (val platform: Platform, val appId: String, val version: String, val buildVersion: String, val buildType: ReleaseStage) :
        Query<GetVersionCheckQuery.GetVersionCheckData, GetVersionCheckQuery.GetVersionCheckData, Operation.Variables> {

    // @Transient keeps Java serialization from writing this anonymous object; it stores no copies
    // and reads the query's own properties each time valueMap or marshaller is called.
    @Transient
    private val variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // valueMap keeps platform and buildType as enum objects, while the marshaller below
            // writes their rawValue strings; both use the same five names.
            return mutableMapOf<String, Any>().apply {
                put("platform", platform)
                put("appId", appId)
                put("version", version)
                put("buildVersion", buildVersion)
                put("buildType", buildType)
            }
        }

        override fun marshaller(): InputFieldMarshaller {
            // The query document declares every variable non-null, so each is written without a
            // null check, and enums go out as rawValue.
            return InputFieldMarshaller { writer ->
                writer.writeString("platform", platform.rawValue)
                writer.writeString("appId", appId)
                writer.writeString("version", version)
                writer.writeString("buildVersion", buildVersion)
                writer.writeString("buildType", buildType.rawValue)
            }
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<GetVersionCheckData> {
        // Reading starts at the root data type, whose map then descends into VersionCheck.map.
        return ResponseFieldMapper { responseReader ->
            GetVersionCheckData.map(responseReader)
        }
    }

    // This overload takes every option; the shorter composeRequestBody overloads below end in the
    // same composer call.
    override fun composeRequestBody(
        includeNulls: Boolean,
        prettyPrint: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            includeNulls,
            prettyPrint,
            scalarTypeAdapters
        )
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    // A fixed identifier for the operation, the same for every instance whatever its variables.
    override fun operationId(): String {
        return "1b17a1e86b6b3e98e5f78ce233deaa4c08a4f2d47636ed144965278f70db7ef1"
    }

    // Every parse path ends here: a ByteString is first copied into an okio Buffer, and a missing
    // adapter set becomes ScalarTypeAdapters.DEFAULT.
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetVersionCheckQuery.GetVersionCheckData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetVersionCheckQuery.GetVersionCheckData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetVersionCheckQuery.GetVersionCheckData> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetVersionCheckQuery.GetVersionCheckData> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    // The defaults here leave nulls out and pretty-print the body.
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    // The data type and the wrapped type are both GetVersionCheckData, so data passes through
    // unchanged, null included.
    override fun wrapData(data: GetVersionCheckData?): GetVersionCheckData? {
        return data
    }

    override fun toString(): String {
        return "GetVersionCheckQuery(platform=$platform, appId=$appId, version=$version, buildVersion=$buildVersion, buildType=$buildType)"
    }

    // Folds the same five fields that equals compares, so equal queries hash alike, and Int
    // overflow wraps around; with field hashes 1, 2, 3, 4, 5 the steps give 33, 1026, 31810 and
    // finally 986115.
    override fun hashCode(): Int {
        var result = platform.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + version.hashCode()
        result = result * 31 + buildVersion.hashCode()
        result = result * 31 + buildType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetVersionCheckQuery) return false

        return this.platform == other.platform &&
                this.appId == other.appId &&
                this.version == other.version &&
                this.buildVersion == other.buildVersion &&
                this.buildType == other.buildType
    }

    /**
     * Response data for the `GetVersionCheck` operation.
     */
    data class GetVersionCheckData(val versionCheck: VersionCheck) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(FIELDS[0], versionCheck.marshaller())
            }
        }

        override fun toString(): String {
            return "Data(versionCheck=$versionCheck)"
        }

        companion object {
            /**
             * Each argument refers to a query variable by name rather than a literal, so values
             * come from the variables object at request time; the false marks versionCheck as
             * non-null.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("versionCheck", "versionCheck", mapOf<String, Any>(
                    "platform" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "platform"
                    ),
                    "buildType" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "buildType"
                    ),
                    "appId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "appId"
                    ),
                    "version" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "version"
                    ),
                    "buildVersion" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "buildVersion"
                    )
                ), false, null)
            )

            /**
             * readObject yields null when versionCheck is absent or null, and the !! turns that
             * into a NullPointerException, in line with the non-null field declaration.
             */
            fun map(responseReader: ResponseReader): GetVersionCheckData {
                return GetVersionCheckData(
                    versionCheck = responseReader.readObject<VersionCheck>(FIELDS[0]) { responseReader ->
                        VersionCheck.map(responseReader)
                    }!!
                )
            }
        }
    }

    /**
     * Version check result: the update kind and an optional target URL.
     */
    class VersionCheck(val __typename: String, val update: DeletionMode, val target: String?) {
        override fun toString(): String {
            return "VersionCheck(__typename=$__typename, update=$update, target=$target)"
        }

        /**
         * The same 31-multiplier fold as the query's hashCode; a null target contributes 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + update.hashCode()
            result = result * 31 + (target?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VersionCheck) return false

            return this.__typename == other.__typename &&
                    this.update == other.update &&
                    this.target == other.target
        }

        /**
         * Writes fields in FIELDS order, the inverse of map: update goes back to its raw string,
         * and target is written through the URL custom-scalar field, null allowed.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                writer.writeString(FIELDS[1], update.rawValue)
                writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, target)
            }
        }

        companion object {
            /**
             * map and marshaller address these by index, so reordering the array means changing
             * both; target is the only nullable entry (true) and is typed with the URL custom
             * scalar.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forEnum("update", "update", null, false, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null)
            )

            /**
             * __typename and update must be present or !! throws; fromRawValue turns update's raw
             * string into a DeletionMode, while target may be null and is read as a String through
             * the scalar adapters given to parse.
             */
            fun map(responseReader: ResponseReader): VersionCheck {
                return VersionCheck(
                    __typename = responseReader.readString(FIELDS[0])!!,
                    update = DeletionMode.fromRawValue(responseReader.readString(FIELDS[1])!!),
                    target = responseReader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    companion object GetVersionCheckQueryCompanion {
        /**
         * Minified once, when the companion is initialised; ${'$'} yields a literal dollar sign
         * because raw strings have no backslash escapes.
         */
        private val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            """
                query GetVersionCheck(${'$'}platform: Platform!, ${'$'}appId: String!, ${'$'}version: String!, ${'$'}buildVersion: String!, ${'$'}buildType: BuildType!) {
                  versionCheck(platform: ${'$'}platform, buildType: ${'$'}buildType, appId: ${'$'}appId, version: ${'$'}version, buildVersion: ${'$'}buildVersion) {
                    __typename
                    update
                    target
                  }
                }
                """.trimIndent()
        )

        /**
         * This name matches the operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "GetVersionCheck"
            }
        }
    }
}
