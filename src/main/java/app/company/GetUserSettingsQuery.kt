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
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CountryCode
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * Query asking for the feature flags and dynamic URLs of one app build in one country; the four
 * constructor values are the only variables.
 */
data class GetUserSettingsQuery(
    val appId : String,
    val versionName : String,
    val versionCode : String,
    val countryCode : CountryCode) : Query<GetUserSettingsQuery.Data, GetUserSettingsQuery.Data, Operation.Variables> {
  /**
   * As a JVM transient field, it is left out of Java serialization of the query; equals and
   * hashCode use only the constructor properties.
   */
  @Transient
  private val variables : Operation.Variables = object : Operation.Variables() {
    override fun valueMap() : Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["appId"] = appId
      result["versionName"] = versionName
      result["versionCode"] = versionCode
      // The map holds the CountryCode value itself, while VariablesMarshaller sends its rawValue.
      result["countryCode"] = countryCode
      return result
    }

    override fun marshaller() : InputFieldMarshaller = VariablesMarshaller(this@GetUserSettingsQuery)
  }

  data class Features(
      val __typename : String,
      val torviRixActive : Boolean,
      val torviRixAnimationActive : Boolean,
      val carePlanActive : Boolean,
      val christmasSnowActive : Boolean,
      val customerCardChristmasLookActive : Boolean,
      val legitimationKeyCustomerActive : Boolean,
      val shoppingListAvailabilityActive : Boolean) {
    fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@Features.__typename)
        writer.writeBoolean(fields[1], this@Features.torviRixActive)
        writer.writeBoolean(fields[2], this@Features.torviRixAnimationActive)
        writer.writeBoolean(fields[3], this@Features.carePlanActive)
        writer.writeBoolean(fields[4], this@Features.christmasSnowActive)
        writer.writeBoolean(fields[5], this@Features.customerCardChristmasLookActive)
        writer.writeBoolean(fields[6], this@Features.legitimationKeyCustomerActive)
        writer.writeBoolean(fields[7], this@Features.shoppingListAvailabilityActive)
      }
    }

    companion object {
      /**
       * Array order is part of the contract: marshal and fromReader address entries by index, so
       * inserting a field means shifting every index below it.
       */
      private val fields : Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null),
          ResponseField.forBoolean("torviRixActive", "torviRixActive", null, false, null),
          ResponseField.forBoolean("torviRixAnimationActive",
          "torviRixAnimationActive", null, false, null),
          ResponseField.forBoolean("carePlanActive", "carePlanActive", null, false, null),
          ResponseField.forBoolean("christmasSnowActive", "christmasSnowActive", null, false, null),
          ResponseField.forBoolean("customerCardChristmasLookActive",
          "customerCardChristmasLookActive", null, false, null),
          ResponseField.forBoolean("legitimationKeyCustomerActive",
          "legitimationKeyCustomerActive", null, false, null),
          ResponseField.forBoolean("shoppingListAvailabilityActive",
          "shoppingListAvailabilityActive", null, false, null))

      /**
       * Every field is non-null, so a missing or null value in the response throws at the matching
       * !! and no Features is built.
       */
      fun fromReader(reader: ResponseReader) : Features =
          Features(reader.readString(fields[0])!!, reader.readBoolean(fields[1])!!,
          reader.readBoolean(fields[2])!!, reader.readBoolean(fields[3])!!, reader.readBoolean(fields[4])!!,
          reader.readBoolean(fields[5])!!, reader.readBoolean(fields[6])!!,
          reader.readBoolean(fields[7])!!)
    }
  }

  data class DynamicUrls(
      val __typename : String,
      val landeVan : String,
      val torviRix : String?) {
    fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@DynamicUrls.__typename)
        // The cast is needed because fields is typed as plain ResponseField, and writeCustom takes
        // a CustomTypeField.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@DynamicUrls.landeVan)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, this@DynamicUrls.torviRix)
      }
    }

    companion object {
      private val fields : Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("landeVan", "landeVan", null, false, CustomScalar.URL,
          null),
          ResponseField.forCustomType("torviRix", "torviRix", null, true, CustomScalar.URL,
          null))

      /**
       * torviRix is the only nullable field here, so it alone is read without !!; both URL
       * scalars come back as String.
       */
      fun fromReader(reader: ResponseReader) : DynamicUrls =
          DynamicUrls(reader.readString(fields[0])!!, reader.readCustomType<String>(fields[1] as
          ResponseField.CustomTypeField)!!, reader.readCustomType<String>(fields[2] as
          ResponseField.CustomTypeField))
    }
  }

  data class UserSettings(
      val __typename : String,
      val features : Features,
      val dynamicUrls : DynamicUrls) {
    fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(fields[0], this@UserSettings.__typename)
        writer.writeObject(fields[1], this@UserSettings.features.marshaller())
        writer.writeObject(fields[2], this@UserSettings.dynamicUrls.marshaller())
      }
    }

    companion object {
      fun creator() : ResponseFieldMapper<UserSettings> = ResponseFieldMapper { reader ->
        UserSettings.fromReader(reader)}

      private val fields : Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forObject("features", "features", null, false, null),
          ResponseField.forObject("dynamicUrls", "dynamicUrls", null, false, null))

      /**
       * Nested objects are read through their own fromReader; a null features or dynamicUrls
       * object throws.
       */
      fun fromReader(reader: ResponseReader) : UserSettings =
          UserSettings(reader.readString(fields[0])!!, reader.readObject(fields[1]) { reader -> Features.fromReader(reader) }!!,
          reader.readObject(fields[2]) { reader -> DynamicUrls.fromReader(reader) }!!)
    }
  }

  data class Data(val userSettings : UserSettings) : Operation.Data {
    override fun marshaller() : ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(fields[0], this@Data.userSettings.marshaller())
      }
    }

    companion object {
      /**
       * The field's arguments must match the userSettings call in QUERY_DOCUMENT: buildVersion is
       * bound to the versionCode variable and version to versionName, while buildType "live" and
       * platform "android" are fixed literals.
       */
      private val fields : Array<ResponseField> = arrayOf(ResponseField.forObject("userSettings",
          "userSettings", mapOf("appId" to mapOf("kind" to "Variable", "variableName" to "appId"),
          "countryCode" to mapOf("kind" to "Variable", "variableName" to "countryCode"),
          "buildType" to "live", "buildVersion" to mapOf("kind" to "Variable", "variableName" to
          "versionCode"), "platform" to "android", "version" to mapOf("kind" to "Variable",
          "variableName" to "versionName")), false, null))

      fun fromReader(reader: ResponseReader) : Data = Data(reader.readObject(fields[0]) { reader ->
          UserSettings.fromReader(reader)}!!)
    }
  }

  /**
   * With autoPersistQueries this id can be sent in place of the query text, so it has to stay in
   * step with QUERY_DOCUMENT.
   */
  override fun operationId() : String = queryId

  override fun variables() : Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserSettingsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetUserSettingsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetUserSettingsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetUserSettingsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name() : OperationName = operationName

  override fun queryDocument() : String = QUERY_DOCUMENT

  override fun responseFieldMapper() : ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.fromReader(reader)}

  /**
   * Data needs no wrapping, so the parsed value is returned unchanged, null included.
   */
  override fun wrapData(data : Data?) : Data? = data

  /**
   * When withQueryDocument is false, the body carries the operation id but not the query text.
   */
  override fun composeRequestBody(
      autoPersistQueries : Boolean,
      withQueryDocument : Boolean,
      scalarTypeAdapters : ScalarTypeAdapters) : ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  // Writes the query variables as request input fields; the country code is sent as its raw value.
  class VariablesMarshaller(private val query : GetUserSettingsQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("appId", this.query.appId)
      writer.writeString("versionName", this.query.versionName)
      writer.writeString("versionCode", this.query.versionCode)
      writer.writeString("countryCode", this.query.countryCode.rawValue)
    }
  }

  companion object {
    const val queryId : String =
        "30d2c0fa6a69892f47aa7364b2894a4bbccc343d547c7df08b14039d4a38afe2"

    val operationName : OperationName = object : OperationName {
      override fun name() : String = "GetUserSettings"
    }

    /**
     * Each "$" is concatenated apart from the variable name so that Kotlin does not read "$appId"
     * and the others as string templates; minify then collapses the whitespace.
     */
    private val QUERY_DOCUMENT : String = QueryDocumentMinifier.minify(
        "query GetUserSettings($" + "appId" + ": String!, " + "$" + "versionName" + ": String!, " + "$" + "versionCode" + ": String!, " + "$" + "countryCode" + ": CountryCode!) {\n  userSettings(appId: $" + "appId" + ", countryCode: " + "$" + "countryCode" + ", buildType: live, buildVersion: " + "$" + "versionCode" + ", platform: android, version: " + "$" + "versionName" + ") {\n    __typename\n    features {\n      __typename\n      torviRixActive\n      torviRixAnimationActive\n      carePlanActive\n      christmasSnowActive\n      customerCardChristmasLookActive\n      legitimationKeyCustomerActive\n      shoppingListAvailabilityActive\n    }\n    dynamicUrls {\n      __typename\n      landeVan\n      torviRix\n    }\n  }\n}")
  }
}
