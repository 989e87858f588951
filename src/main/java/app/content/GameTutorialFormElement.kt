/*
 * Holds a game tutorial form element with a type name, an optional description and a start button
 * title. The companion map reads it from an Apollo response, and the marshaller writes it back
 * out, both addressing fields by the same FIELDS indices.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class GameTutorialFormElement(
  val __typename: String,
  val description: String?,
  val startButtonTitle: String
) {
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      writer.writeString(FIELDS[1], this.description)
      writer.writeString(FIELDS[2], this.startButtonTitle)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameTutorialFormElement) return false
    if (this.__typename != other.__typename) return false
    if (this.description != other.description) return false
    if (this.startButtonTitle != other.startButtonTitle) return false
    return true
  }

  /**
   * A null description adds 0. For example, __typename "a" (hash 97), a null description and
   * startButtonTitle "b" (hash 98) give 97*31 = 3007, then 3007*31+98 = 93315.
   */
  override fun hashCode(): Int {
    var result = this.__typename.hashCode() * 31
    result = result + (this.description?.hashCode() ?: 0)
    result = result * 31 + this.startButtonTitle.hashCode()
    return result
  }

  override fun toString(): String {
    return "GameTutorialFormElement(__typename=" + this.__typename + ", description=" +
        this.description + ", startButtonTitle=" + this.startButtonTitle + ")"
  }

  companion object {
    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("description",
        "description", null, true, null), ResponseField.forString("startButtonTitle", "startButtonTitle", null, false, null))

    fun map(reader: ResponseReader): GameTutorialFormElement {
      // A null __typename or startButtonTitle throws at the !! operator. description has no such
      // check and may stay null.
      val __typename = reader.readString(FIELDS[0])!!
      val description = reader.readString(FIELDS[1])
      val startButtonTitle = reader.readString(FIELDS[2])!!
      return GameTutorialFormElement(__typename, description, startButtonTitle)
    }
  }
}
