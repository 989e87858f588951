package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

class GameTutorialFormElement(
  val __typename: String,
  val description: String?,
  val startButtonTitle: String
) {
  val marshaller: n_2
    get() = n_2 { writer ->
      writer.e(FIELDS[0], this.__typename)
      writer.e(FIELDS[1], this.description)
      writer.e(FIELDS[2], this.startButtonTitle)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameTutorialFormElement) return false
    if (this.__typename != other.__typename) return false
    if (this.description != other.description) return false
    if (this.startButtonTitle != other.startButtonTitle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.__typename.hashCode() * 31
    // A null description adds 0, so hashCode stays consistent with equals when both descriptions
    // are null.
    result = result + (this.description?.hashCode() ?: 0)
    result = result * 31 + this.startButtonTitle.hashCode()
    return result
  }

  override fun toString(): String {
    return "GameTutorialFormElement(__typename=" + this.__typename + ", description=" +
        this.description + ", startButtonTitle=" + this.startButtonTitle + ")"
  }

  companion object {
    /**
     * Only description passes true as the fourth argument, matching its nullable type.
     */
    private val FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename", "__typename", null, false, null), q_2.g.i("description",
        "description", null, true, null), q_2.g.i("startButtonTitle", "startButtonTitle", null, false, null))

    fun map(reader: o_2): GameTutorialFormElement {
      val __typename = reader.k(FIELDS[0])!!
      // There is no !! here, so a missing description maps to null. A missing __typename or
      // startButtonTitle throws instead.
      val description = reader.k(FIELDS[1])
      val startButtonTitle = reader.k(FIELDS[2])!!
      return GameTutorialFormElement(__typename, description, startButtonTitle)
    }
  }
}
