package app.content

import de.braletix.app.data.graphql.type.CustomScalar

data class TorviRixRewardsStatus(
  val __typename: String,
  val image: String
) {
  fun marshaller(): p7.n_2 = object : p7.n_2 {
    override fun a(writer: p7.p_2) {
      writer.e(RESPONSE_FIELDS[0], __typename)
      // The cast assumes the entry at index 1 is an n7.q_2.d_2; any other entry there throws
      // ClassCastException when marshalling.
      writer.b(RESPONSE_FIELDS[1] as n7.q_2.d_2, image)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TorviRixRewardsStatus) return false
    if (__typename != other.__typename) return false
    if (image != other.image) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + image.hashCode()
    return result
  }

  override fun toString(): String = "TorviRixRewardsStatus(__typename=${__typename}, image=$image)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
      n7.q_2.i("__typename", "__typename", null, false, null),
      n7.q_2.b("image", "image", null, false,
          CustomScalar.URL, null)
    )

    /**
     * Both fields are required, so a null from the reader for either one throws
     * NullPointerException at the `!!`.
     */
    operator fun invoke(reader: p7.o_2): TorviRixRewardsStatus = TorviRixRewardsStatus(
      __typename = reader.k(RESPONSE_FIELDS[0])!!,
      image = reader.e<String>(RESPONSE_FIELDS[1] as n7.q_2.d_2)!!
    )
  }
}
