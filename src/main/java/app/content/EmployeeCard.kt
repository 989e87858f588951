/*
 * Maps an employee card object between a GraphQL response and Kotlin. The companion invoke reads
 * three fields from a ResponseReader, and marshaller writes them back to a ResponseWriter in the
 * same order. Both directions index into the one shared RESPONSE_FIELDS array, so the indexes in
 * invoke, in marshal and in the array must stay aligned.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import de.braletix.app.data.graphql.type.CustomScalar

data class EmployeeCard(
  val __typename: String = "EmployeeCard",
  val employeeCardId: String?,
  val marketCustomerNumber: String
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // employeeCardId is the only nullable value here and its field is declared optional. Its
      // response key employeeCardId is an alias for the schema field cardId.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, employeeCardId)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, marketCustomerNumber)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmployeeCard) return false
    if (__typename != other.__typename) return false
    if (employeeCardId != other.employeeCardId) return false
    if (marketCustomerNumber != other.marketCustomerNumber) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null employeeCardId adds 0, so the final result is 31 * (31 * typenameHash + 0) +
    // numberHash.
    result = 31 * result + (employeeCardId?.hashCode() ?: 0)
    result = 31 * result + marketCustomerNumber.hashCode()
    return result
  }

  override fun toString(): String =
      "EmployeeCard(__typename=${__typename}, employeeCardId=$employeeCardId, marketCustomerNumber=$marketCustomerNumber)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("employeeCardId", "cardId", null, true,
          CustomScalar.ID, null),
      ResponseField.forCustomType("marketCustomerNumber", "marketCustomerNumber", null, false,
          CustomScalar.ID, null)
    )

    /**
     * The !! turns a missing typename or market customer number into a NullPointerException. A
     * missing card id simply becomes null.
     */
    operator fun invoke(reader: ResponseReader): EmployeeCard = EmployeeCard(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      employeeCardId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
      marketCustomerNumber = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
    )
  }
}
