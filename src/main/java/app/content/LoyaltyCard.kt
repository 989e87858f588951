/*
 * Converts a GraphQL loyalty card response, including its list of participating stores, to and
 * from Apollo's reader and writer. The `FIELDS` indexes tie each constructor argument to the
 * matching read in `map` and write in `marshaller`. The `ixreRel` list is read item by item as
 * objects, and written back through `ParticipatingStoreListWriter`. Each store object keeps its
 * type name and delegates its content to the top-level `app.content.ParticipatingStore` fragment
 * via the nested `Fragments` class.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The `__typename` default applies only when the class is built directly. `map` always passes the
 * value it read.
 */
data class LoyaltyCard(
  val __typename: String = "LoyaltyCard",
  val cardId: String,
  val marketCustomerNumber: String,
  val ixreRel: List<ParticipatingStore>,
  val redeemedLegacyCardId: String?
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(FIELDS[0], __typename)
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, cardId)
      writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, marketCustomerNumber)
      // The list writer turns each store into an object item, keeping list order.
      writer.writeList(FIELDS[3], ixreRel, ParticipatingStoreListWriter)
      writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, redeemedLegacyCardId)
    }
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(
	ResponseField.forString("__typename", "__typename", null, false, null),
	ResponseField.forCustomType("cardId", "cardId", null, false, CustomScalar.ID, null),
	ResponseField.forCustomType("marketCustomerNumber", "marketCustomerNumber", null, false, CustomScalar.ID, null),
	ResponseField.forList("ixreRel", "ixreRel", null, false, null),
	ResponseField.forCustomType("redeemedLegacyCardId", "redeemedLegacyCardId", null, true, CustomScalar.ID, null)
    )

    /**
     * `readList` yields a nullable list of nullable items. The outer `!!` and the `map { it!! }`
     * make a null list or a null store throw. An empty list maps to an empty list. Only
     * `redeemedLegacyCardId` may come back null.
     */
    fun map(reader: ResponseReader): LoyaltyCard {
      return LoyaltyCard(
	reader.readString(FIELDS[0])!!,
	reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
	reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!,
	reader.readList(FIELDS[3]) { reader -> reader.readObject { reader -> ParticipatingStore.map(reader) } }!!.map { it!! },
	reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)
      )
    }
  }

  /**
   * Shares its name with the top-level `app.content.ParticipatingStore`, so the nested `Fragments`
   * refers to that class by its fully qualified name.
   */
  data class ParticipatingStore(
    val __typename: String = "Store",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
	writer.writeString(FIELDS[0], __typename)
	fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
	  ResponseField.forString("__typename", "__typename", null, false, null),
	  ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * `Fragments.map` reads from the same reader, so the fragment's fields come from the store
       * object itself.
       */
      fun map(reader: ResponseReader): ParticipatingStore {
	return ParticipatingStore(
	    reader.readString(FIELDS[0])!!,
	    Fragments.map(reader)
	)
      }
    }

    data class Fragments(
	val participatingStore: app.content.ParticipatingStore
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
	override fun marshal(writer: ResponseWriter) {
	  writer.writeFragment(participatingStore.marshaller)
	}
      }

      companion object {
	private val FIELDS: Array<ResponseField> = arrayOf(
	    ResponseField.forFragment("__typename", "__typename", null)
	)

	fun map(reader: ResponseReader): Fragments {
	  return Fragments(
	      reader.readFragment(FIELDS[0], app.content.ParticipatingStore.Mapper::map)!!
	  )
	}
      }
    }
  }

  // Writes each participating store as an object item of the list field.
  private object ParticipatingStoreListWriter : (List<ParticipatingStore>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null list writes no items. Otherwise items are written in list order.
     */
    override fun invoke(list: List<ParticipatingStore>?, listItemWriter: ResponseWriter.ListItemWriter) {
      list?.forEach {
	listItemWriter.writeObject(it.marshaller())
      }
    }
  }
}
