package app.content

import de.braletix.app.data.graphql.type.CustomScalar

data class EmployeeCard(
  val __typename: String = "EmployeeCard",
  val employeeCardId: String?,
  val marketCustomerNumber: String
) {
  fun marshaller(): p7.n_2 = object : p7.n_2 {
    override fun a(writer: p7.p_2) {
      writer.e(RESPONSE_FIELDS[0], __typename)
      // employeeCardId may be null and is passed on as is. Its entry is the only one here marked
      // nullable.
      writer.b(RESPONSE_FIELDS[1] as n7.q_2.d_2, employeeCardId)
      writer.b(RESPONSE_FIELDS[2] as n7.q_2.d_2, marketCustomerNumber)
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
    result = 31 * result + (employeeCardId?.hashCode() ?: 0)
    result = 31 * result + marketCustomerNumber.hashCode()
    return result
  }

  override fun toString(): String =
      "EmployeeCard(__typename=${__typename}, employeeCardId=$employeeCardId, marketCustomerNumber=$marketCustomerNumber)"

  /**
   * The employeeCardId entry is the only one whose two name arguments differ ("employeeCardId" and
   * "cardId"). Keep both when renaming.
   */
  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
      n7.q_2.i("__typename", "__typename", null, false, null),
      n7.q_2.b("employeeCardId", "cardId", null, true,
          CustomScalar.ID, null),
      n7.q_2.b("marketCustomerNumber", "marketCustomerNumber", null, false,
          CustomScalar.ID, null)
    )

    /**
     * The __typename default is never used here, because the reader's value is always passed. Only
     * employeeCardId is read without `!!`, so a null __typename or marketCustomerNumber throws.
     */
    operator fun invoke(reader: p7.o_2): EmployeeCard = EmployeeCard(
      __typename = reader.k(RESPONSE_FIELDS[0])!!,
      employeeCardId = reader.e<String>(RESPONSE_FIELDS[1] as n7.q_2.d_2),
      marketCustomerNumber = reader.e<String>(RESPONSE_FIELDS[2] as n7.q_2.d_2)!!
    )
  }
}
