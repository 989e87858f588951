/*
 * Reads and writes a ProcessedLegitimationInfo GraphQL object through one shared fields array, and
 * map and marshaller must use its indices in the same order. All four fields are required, and the
 * two ID custom scalars are carried as String.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

data class ProcessedLegitimationInfo(
  val __typename: String = "ProcessedLegitimationInfo",
  val marketCustomerNumber: String,
  val cardId: String,
  val discountText: String
) {
  companion object Mapper {
    val fields = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("marketCustomerNumber", "marketCustomerNumber", null, false, CustomScalar.ID, null),
        ResponseField.forCustomType("cardId", "cardId", null, false, CustomScalar.ID, null),
        ResponseField.forString("discountText", "discountText", null, false, null)
    )

    /**
     * The __typename default applies only when the class is constructed directly, because map
     * always passes the value read from the response. Each !! throws if a required field is
     * missing.
     */
    fun map(reader: ResponseReader): ProcessedLegitimationInfo {
      val typename = reader.readString(fields[0])!!
      val marketCustomerNumber = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val cardId = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
      val discountText = reader.readString(fields[3])!!
      return ProcessedLegitimationInfo(typename, marketCustomerNumber, cardId, discountText)
    }

  }

  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke({ writer -> writer.writeString(fields[0], __typename)
      // The casts are needed because writeCustom takes a CustomTypeField while the array holds
      // plain ResponseField entries.
      writer.writeCustom(fields[1] as ResponseField.CustomTypeField, marketCustomerNumber)
      writer.writeCustom(fields[2] as ResponseField.CustomTypeField, cardId)
      writer.writeString(fields[3], discountText)
    })
  }

}
