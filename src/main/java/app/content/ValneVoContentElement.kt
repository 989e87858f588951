/*
 * Maps a content element to and from a GraphQL response: a title, an optional headline, captions
 * for the lowest and highest score, a button title and optional tracking data. The companion
 * invoke reads the eight RESPONSE_FIELDS entries in order, and marshaller writes them back in the
 * same order. Tracking data is nested. TrackingData reads its own __typename and then hands the
 * same reader to Fragments, which maps the shared tracking fragment. Writing mirrors this:
 * TrackingData writes its typename and then delegates to Fragments, which writes the fragment.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.ResponseField
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The trackingData property is typed by the nested TrackingData class below. The package-level
 * fragment of the same name is reached only through the TrackingDataFragment alias.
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
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the only value written through a cast index. The entry at 1 must stay an ResponseField.CustomTypeField
      // or the cast throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      // headline is the only optional string field, and a null headline is passed to the writer
      // unchanged.
      writer.writeString(RESPONSE_FIELDS[3], headline)
      writer.writeString(RESPONSE_FIELDS[4], minScoreTitle)
      writer.writeString(RESPONSE_FIELDS[5], maxScoreTitle)
      writer.writeString(RESPONSE_FIELDS[6], buttonTitle)
      // A null trackingData passes null instead of a marshaller, which matches the optional flag
      // on entry 7.
      writer.writeObject(RESPONSE_FIELDS[7], trackingData?.marshaller())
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
    // The nullable headline and trackingData each contribute 0 when absent.
    result = 31 * result + (trackingData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ValneVoContentElement(__typename=${__typename}, id=$id, title=$title, headline=$headline, minScoreTitle=$minScoreTitle, maxScoreTitle=$maxScoreTitle, buttonTitle=$buttonTitle, trackingData=$trackingData)"

  companion object {
    // Response fields in the order they are read and written.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false,
          CustomScalar.NETPROMOTERSCOREID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forString("headline", "headline", null, true, null),
      ResponseField.forString("minScoreTitle", "minScoreTitle", null, false, null),
      ResponseField.forString("maxScoreTitle", "maxScoreTitle", null, false, null),
      ResponseField.forString("buttonTitle", "buttonTitle", null, false, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Required fields use !! and throw NullPointerException when the reader yields null, while
     * headline and trackingData stay nullable. readObject hands the lambda a reader for the nested
     * object, and TrackingData.invoke consumes it.
     */
    operator fun invoke(reader: ResponseReader): ValneVoContentElement =
        ValneVoContentElement(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      title = reader.readString(RESPONSE_FIELDS[2])!!,
      headline = reader.readString(RESPONSE_FIELDS[3]),
      minScoreTitle = reader.readString(RESPONSE_FIELDS[4])!!,
      maxScoreTitle = reader.readString(RESPONSE_FIELDS[5])!!,
      buttonTitle = reader.readString(RESPONSE_FIELDS[6])!!,
      trackingData = reader.readObject(RESPONSE_FIELDS[7]) { reader -> TrackingData(reader) }
    )
  }

  /**
   * Wraps the nested tracking object. Its __typename comes from that object, and the fragment's
   * contents live in fragments.
   */
  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment is written into the same writer right after __typename, so its fields sit
        // beside the typename in the nested object rather than under a key of their own.
        fragments.marshaller().marshal(writer)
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first. The same reader is then passed to Fragments.invoke, which reads
       * the fragment's fields from the same nested object.
       */
      operator fun invoke(reader: ResponseReader): TrackingData = TrackingData(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )
    }

    /**
     * Holds the single fragment spread on the tracking object; it has no typename of its own.
     */
    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(trackingData.marshaller())
        }
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (trackingData != other.trackingData) return false
        return true
      }

      override fun hashCode(): Int = trackingData.hashCode()

      override fun toString(): String = "Fragments(trackingData=$trackingData)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the reader on to TrackingDataFragment.map. The !! throws
         * NullPointerException if readFragment returns null, so no Fragments instance is built
         * without the fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          trackingData = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            TrackingDataFragment.map(reader)
          }!!
        )
      }
    }
  }
}
