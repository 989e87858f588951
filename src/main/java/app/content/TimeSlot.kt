/*
 * Carries one time slot as three strings plus an iso value, reading it from a ResponseReader
 * through the companion invoke and writing it back through marshaller. Both sides use index
 * positions in the shared RESPONSE_FIELDS array. Adding or reordering a field therefore means
 * changing the array, invoke and marshal together. Every field is declared non-optional, so a
 * built TimeSlot never holds a null member.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The "TimeSlot" default applies only to direct construction; invoke always passes the value read
 * from the response.
 */
data class TimeSlot(
  val __typename: String = "TimeSlot",
  val time: String,
  val formattedDateTime: String,
  val iso: String
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], time)
      writer.writeString(RESPONSE_FIELDS[2], formattedDateTime)
      // The cast assumes index 3 holds an ResponseField.CustomTypeField; reordering RESPONSE_FIELDS without updating
      // this index throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, iso)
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

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Each step multiplies the running result by 31 before adding the next hash, so the same
    // values in a different field order give a different hash.
    result = 31 * result + time.hashCode()
    result = 31 * result + formattedDateTime.hashCode()
    result = 31 * result + iso.hashCode()
    return result
  }

  override fun toString(): String =
      "TimeSlot(__typename=${__typename}, time=$time, formattedDateTime=$formattedDateTime, iso=$iso)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("time", "time", null, false, null),
      ResponseField.forString("formattedDateTime", "formattedDateTime", null, false, null),
      ResponseField.forCustomType("iso", "iso", null, false,
          CustomScalar.DATETIME, null)
    )

    /**
     * Each !! throws NullPointerException if the reader returns null for that field. iso is read
     * through the DATETIME custom scalar but is kept as a String.
     */
    operator fun invoke(reader: ResponseReader): TimeSlot = TimeSlot(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      time = reader.readString(RESPONSE_FIELDS[1])!!,
      formattedDateTime = reader.readString(RESPONSE_FIELDS[2])!!,
      iso = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
    )
  }
}
