package app.content

import de.braletix.app.data.graphql.type.CustomScalar

/**
 * headline and trackingData are the only optional fields. Every other field must be present or
 * reading throws.
 */
data class ValneVoContentElement(
  val __typename: String,
  val id: String,
  val title: String,
  val headline: String?,
  val minScoreTitle: String,
  val maxScoreTitle: String,
  val buttonTitle: String,
  val trackingData: TrackingData?
) {
  fun marshaller(): p7.n_2 = object : p7.n_2 {
    override fun a(writer: p7.p_2) {
      writer.e(RESPONSE_FIELDS[0], __typename)
      // id is the only value written through a cast index. The entry at 1 must stay an n7.q_2.d_2
      // or the cast throws ClassCastException.
      writer.b(RESPONSE_FIELDS[1] as n7.q_2.d_2, id)
      writer.e(RESPONSE_FIELDS[2], title)
      writer.e(RESPONSE_FIELDS[3], headline)
      writer.e(RESPONSE_FIELDS[4], minScoreTitle)
      writer.e(RESPONSE_FIELDS[5], maxScoreTitle)
      writer.e(RESPONSE_FIELDS[6], buttonTitle)
      // When trackingData is null, no nested marshaller is created and null is passed for index 7.
      writer.c(RESPONSE_FIELDS[7], trackingData?.marshaller())
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValneVoContentElement) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (headline != other.headline) return false
    if (minScoreTitle != other.minScoreTitle) return false
    if (maxScoreTitle != other.maxScoreTitle) return false
    if (buttonTitle != other.buttonTitle) return false
    if (trackingData != other.trackingData) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (headline?.hashCode() ?: 0)
    result = 31 * result + minScoreTitle.hashCode()
    result = 31 * result + maxScoreTitle.hashCode()
    result = 31 * result + buttonTitle.hashCode()
    result = 31 * result + (trackingData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ValneVoContentElement(__typename=${__typename}, id=$id, title=$title, headline=$headline, minScoreTitle=$minScoreTitle, maxScoreTitle=$maxScoreTitle, buttonTitle=$buttonTitle, trackingData=$trackingData)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
      n7.q_2.i("__typename", "__typename", null, false, null),
      n7.q_2.b("id", "id", null, false,
          CustomScalar.NETPROMOTERSCOREID, null),
      n7.q_2.i("title", "title", null, false, null),
      n7.q_2.i("headline", "headline", null, true, null),
      n7.q_2.i("minScoreTitle", "minScoreTitle", null, false, null),
      n7.q_2.i("maxScoreTitle", "maxScoreTitle", null, false, null),
      n7.q_2.i("buttonTitle", "buttonTitle", null, false, null),
      n7.q_2.h("trackingData", "trackingData", null, true, null)
    )

    /**
     * The reads follow RESPONSE_FIELDS indices 0 to 7 in order. Only headline and trackingData are
     * read without `!!`, so a null in any other field throws NullPointerException.
     */
    operator fun invoke(reader: p7.o_2): ValneVoContentElement =
        ValneVoContentElement(
      __typename = reader.k(RESPONSE_FIELDS[0])!!,
      id = reader.e<String>(RESPONSE_FIELDS[1] as n7.q_2.d_2)!!,
      title = reader.k(RESPONSE_FIELDS[2])!!,
      headline = reader.k(RESPONSE_FIELDS[3]),
      minScoreTitle = reader.k(RESPONSE_FIELDS[4])!!,
      maxScoreTitle = reader.k(RESPONSE_FIELDS[5])!!,
      buttonTitle = reader.k(RESPONSE_FIELDS[6])!!,
      trackingData = reader.i(RESPONSE_FIELDS[7]) { reader -> TrackingData(reader) }
    )
  }

  /**
   * Apart from __typename, the contents come from Fragments, which is built from the same reader
   * rather than a nested one.
   */
  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): p7.n_2 = object : p7.n_2 {
      override fun a(writer: p7.p_2) {
        writer.e(RESPONSE_FIELDS[0], __typename)
        // The fragment is written with the same writer as __typename, not under a separate field.
        fragments.marshaller().a(writer)
      }
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingData) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String = "TrackingData(__typename=${__typename}, fragments=$fragments)"

    companion object {
      private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
        n7.q_2.i("__typename", "__typename", null, false, null),
        n7.q_2.i("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments reads from this same reader after __typename has been read.
       */
      operator fun invoke(reader: p7.o_2): TrackingData = TrackingData(
        __typename = reader.k(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): p7.n_2 = object : p7.n_2 {
        override fun a(writer: p7.p_2) {
          writer.h(trackingData.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (trackingData != other.trackingData) return false
        return true
      }

      /**
       * Fragments hashes exactly like its TrackingDataFragment, since that is its only field.
       */
      override fun hashCode(): Int = trackingData.hashCode()

      override fun toString(): String = "Fragments(trackingData=$trackingData)"

      companion object {
        private val RESPONSE_FIELDS: Array<n7.q_2> = arrayOf(
          n7.q_2.e("__typename", "__typename", null)
        )

        /**
         * The fragment is required: a null result throws NullPointerException at the `!!`.
         */
        operator fun invoke(reader: p7.o_2): Fragments = Fragments(
          trackingData = reader.g(RESPONSE_FIELDS[0]) { reader ->
            TrackingDataFragment(reader)
          }!!
        )
      }
    }
  }
}
