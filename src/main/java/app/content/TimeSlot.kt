package app.content

import de.braletix.app.data.graphql.type.CustomScalar

/**
 * All four fields are required. time and formattedDateTime are read as plain strings, while iso
 * goes through the cast entry at index 3.
 */
data class TimeSlot(
  val __typename: String = "TimeSlot",
  val time: String,
  val formattedDateTime: String,
  val iso: String
) {
  fun marshaller(): p7.n_2 = object : p7.n_2 {
    override fun a(writer: p7.p_2) {
      writer.e(RESPONSE_FIELDS[0], __typename)
      writer.e(RESPONSE_FIELDS[1], time)
      writer.e(RESPONSE_FIELDS[2], formattedDateTime)
      // The cast assumes index 3 holds an n7.q_2.d_2; reordering RESPONSE_FIELDS without updating
      // this index throws ClassCastException.
      writer.b(RESPONSE_FIELDS[3] as n7.q_2.d_2, iso)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TimeSlot) return false
    if (__typename != other.__typename) return false
    if (time != other.time) return false
    if (formattedDateTime != other.formattedDateTime) return false
    if (iso != other.iso) return false
    return true
  }

  /**
   * Each field folds in as 31 * result + hash, so field order matters and overflow wraps. For
   * example, hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + time.hashCode()
    result = 31 * result + formattedDateTime.hashCode()
    result = 31 * result + iso.hashCode()
    return result
  }

  override fun toString(): String =
      "TimeSlot(__typename=${__typename}, time=$time, formattedDateTime=$formattedDateTime, iso=$iso)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
      n7.q_2.i("__typename", "__typename", null, false, null),
      n7.q_2.i("time", "time", null, false, null),
      n7.q_2.i("formattedDateTime", "formattedDateTime", null, false, null),
      n7.q_2.b("iso", "iso", null, false,
          CustomScalar.DATETIME, null)
    )

    operator fun invoke(reader: p7.o_2): TimeSlot = TimeSlot(
      __typename = reader.k(RESPONSE_FIELDS[0])!!,
      time = reader.k(RESPONSE_FIELDS[1])!!,
      formattedDateTime = reader.k(RESPONSE_FIELDS[2])!!,
      iso = reader.e<String>(RESPONSE_FIELDS[3] as n7.q_2.d_2)!!
    )
  }
}
