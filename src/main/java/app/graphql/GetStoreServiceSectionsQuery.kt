/*
 * Builds and parses one Apollo GraphQL query that fetches the sections under a store section for a
 * given storeID, reading each section through the storeSection fragment. The outer class gives the
 * Apollo runtime the query text, operation ID, name and variables. Its parse overloads pass the
 * response to SimpleOperationResponseParser, which builds Data through responseFieldMapper.
 * Reading goes from Data to StoreSection to each Section, whose Fragments reads the fragment's
 * fields from that same reader. Each nested type also has a marshaller that writes its fields back
 * using its own private RESPONSE_FIELDS table.
 */
package app.graphql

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
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import app.content.StoreSection as StoreSectionFragment
import okio.ByteString

/**
 * Equality and hashing depend only on storeID, so two queries built with the same ID are equal and
 * hash alike.
 */
class GetStoreServiceSectionsQuery(val storeID: String) : Query<GetStoreServiceSectionsQuery.Data, GetStoreServiceSectionsQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  /**
   * The wrapped type and the raw data type are both Data, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data(responseReader) }
  }

  /**
   * Both flags go straight to OperationRequestBodyComposer; the one-argument overload below fixes
   * them to false for persisted queries and true for including the query document.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreServiceSectionsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The ByteString overload copies the bytes into a new okio Buffer, so both input forms go
   * through the same BufferedSource parser; the overloads without adapters use
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetStoreServiceSectionsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetStoreServiceSectionsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetStoreServiceSectionsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is GetStoreServiceSectionsQuery) {
      return false
    }

    return storeID == other.storeID
  }

  override fun hashCode(): Int {
    return storeID.hashCode()
  }

  override fun toString(): String {
    return "GetStoreServiceSectionsQuery(storeID=$storeID)"
  }

  /**
   * Data container for [GetStoreServiceSectionsQuery].
   */
  data class Data(
    val storeSection: StoreSection
  ) : Operation.Data {
    /**
     * Writes the one storeSection object under RESPONSE_FIELDS[0] and leaves its content to
     * StoreSection's marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0],
        storeSection.marshaller()
      ) }
    }

    companion object {
      /**
       * The arguments map passes a fixed id literal and binds storeId to the variable named
       * storeID, the same key that the variables map below writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("storeSection", "storeSection", mapOf<String, Any?>(
            "id" to "7c59632b-6f26-4ad6-a067-a7a19717f4ec",
            "storeId" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "storeID"
            )
          ), false, null)
        )

      /**
       * storeSection is required, so a null object in the response makes the !! throw
       * NullPointerException instead of returning Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(storeSection = reader.readObject<StoreSection>(RESPONSE_FIELDS[0]) { reader ->
          StoreSection(reader)
        }!!)
      }
    }
  }

  data class StoreSection(
    val `__typename`: String,
    val sections: List<Section>
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller run@ { writer ->
        writer.writeString(RESPONSE_FIELDS[0], `__typename`)
        // Each list element is written through its own Section marshaller in list order; the null
        // check only guards the lambda's list parameter.
        writer.writeList(RESPONSE_FIELDS[1], sections, { sections, listItemWriter ->
          sections?.forEach { sections ->
            listItemWriter.writeObject(sections.marshaller())
          }
        })
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("sections", "sections", null, false, null)
        )

      /**
       * A missing __typename or sections list fails the !! checks, and the map with it!! rejects
       * null entries, so a sections array such as [object, null] throws on its second item.
       */
      operator fun invoke(reader: ResponseReader): StoreSection {
        return StoreSection(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          sections = reader.readList<Section>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<Section> { reader ->
              Section(reader)
            }
          }!!.map { it!! }
        )
      }
    }
  }

  data class Section(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller run@ { writer ->
        writer.writeString(RESPONSE_FIELDS[0], `__typename`)
        // The fragment's fields are written to the same writer right after __typename, because the
        // fragment describes the section object itself rather than a nested object.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Fragments receives the section's own reader, so the fragment's fields are read from the
       * section object.
       */
      operator fun invoke(reader: ResponseReader): Section {
        return Section(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
    }
  }

  /**
   * Fragments spread into [Section].
   */
  data class Fragments(
    val storeSection: StoreSectionFragment
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer -> writer.writeFragment(storeSection.marshaller()) }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

      /**
       * StoreSectionFragment.map builds the fragment from the reader, and a null result fails the
       * !! check with NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Fragments {
        return Fragments(storeSection =
            reader.readFragment<StoreSectionFragment>(RESPONSE_FIELDS[0]) { reader ->
          StoreSectionFragment.map(reader)
        }!!)
      }
    }
  }

  /**
   * QUERY_DOCUMENT is minified once, when the companion is initialized, and queryDocument()
   * returns that same string on every call.
   */
  companion object {
    /**
     * Minified query document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query GetStoreServiceSections(\$storeID: ID!) {\n" +
        "  storeSection(id: \"7c59632b-6f26-4ad6-a067-a7a19717f4ec\", storeId: \$storeID) {\n" +
        "    __typename\n" +
        "    sections {\n" +
        "      __typename\n" +
        "      ...storeSection\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment storeSection on StoreSection {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  image\n" +
        "  location {\n" +
        "    __typename\n" +
        "    aisleNumber\n" +
        "    floorNumber\n" +
        "    text\n" +
        "  }\n" +
        "  sectionIds\n" +
        "  isRoot\n" +
        "}")

    /**
     * operationId() returns this value for every instance, whatever the storeID.
     */
    const val OPERATION_ID: String =
        "c085abf261401af79a62e5a0c347f1f06a14449a436a31d5b8e18f99d1cb8434"

    /**
     * name() returns this shared object, so every instance reports the same operation name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetStoreServiceSections"
      }
    }
  }

  /**
   * Used when the request body is composed: it writes the single storeID variable as the ID custom
   * scalar.
   */
  private class VariablesWriter(
    private val query: GetStoreServiceSectionsQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("storeID", CustomScalar.ID, query.storeID)
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $storeID declared in QUERY_DOCUMENT and the variableName in Data's
      // field arguments.
      result["storeID"] = storeID
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return VariablesWriter(this@GetStoreServiceSectionsQuery)
    }
  }
}
