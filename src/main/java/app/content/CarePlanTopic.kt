/*
 * Maps one GraphQL care plan topic object to and from Apollo's response reader and writer. The
 * companion parse reads the entries of the fields array in order. It hands the optional
 * trackingData object to TrackingData.parse, which reads its own __typename and then a fragment
 * through Fragments.parse on the same reader. The marshaller getters walk the same tree in the
 * other direction, so each property must use the same fields index in parse and in marshal.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Value holder whose equality, hash and text form cover all seven properties; only trackingData
 * may be null.
 */
class CarePlanTopic(
  val __typename: String,
  val id: String,
  val image: String,
  val title: String,
  val isAdded: Boolean,
  val trackingData: TrackingData?,
  val isNew: Boolean
) {
  /**
   * A new marshaller object is built on each access. It writes each property by its index in the
   * companion fields array, so reordering that array changes which declaration each value is
   * written under.
   */
  val marshaller: ResponseFieldMarshaller
    get() {
      return object: ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeString(fields[0], this@CarePlanTopic.__typename)
          // The id and image entries are declared with forCustomType, so they must be cast to
          // CustomTypeField to be written as the ID and URL custom scalars rather than as plain
          // strings.
          writer.writeCustom(fields[1] as ResponseField.CustomTypeField, this@CarePlanTopic.id)
          writer.writeCustom(fields[2] as ResponseField.CustomTypeField, this@CarePlanTopic.image)
          writer.writeString(fields[3], this@CarePlanTopic.title)
          writer.writeBoolean(fields[4], this@CarePlanTopic.isAdded)
          // An absent trackingData passes a null marshaller, which matches the optional
          // declaration of this field.
          writer.writeObject(fields[5], this@CarePlanTopic.trackingData?.marshaller)
          writer.writeBoolean(fields[6], this@CarePlanTopic.isNew)
        }
      }
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarePlanTopic) return false
    if (this.__typename != other.__typename) return false
    if (this.id != other.id) return false
    if (this.image != other.image) return false
    if (this.title != other.title) return false
    if (this.isAdded != other.isAdded) return false
    if (this.trackingData != other.trackingData) return false
    if (this.isNew != other.isNew) return false
    return true
  }

  /**
   * Combines the properties in declaration order with a multiplier of 31; booleans add 1 or 0 and
   * a null trackingData adds 0. For example, two topics that differ only in isNew (false versus
   * true) have hashes that differ by exactly 1.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + id.hashCode()
    result = result * 31 + image.hashCode()
    result = result * 31 + title.hashCode()
    result = result * 31 + (if (isAdded) 1 else 0)
    result = result * 31 + (trackingData?.hashCode() ?: 0)
    result = result * 31 + (if (isNew) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "CarePlanTopic(__typename=$__typename, id=$id, image=$image, title=$title, isAdded=$isAdded, trackingData=$trackingData, isNew=$isNew)"
  }

  /**
   * Wraps the optional trackingData object: its own __typename plus the TrackingData fragment,
   * which is read from and written into that same response object.
   */
  class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() {
        return object: ResponseFieldMarshaller {
          public override fun marshal(writer: ResponseWriter) {
            writer.writeString(fields[0], this@TrackingData.__typename)
            // The fragment writes into the same writer right after __typename rather than as a
            // nested object.
            this@TrackingData.fragments.marshaller.marshal(writer)
          }
        }
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingData) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "TrackingData(__typename=$__typename, fragments=$fragments)"
    }

    /**
     * Holds the shared TrackingData fragment, which is read through a fragment field that has no
     * type conditions.
     */
    class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      val marshaller: ResponseFieldMarshaller
        get() {
          return object: ResponseFieldMarshaller {
            public override fun marshal(writer: ResponseWriter) {
              // The fragment's own marshaller() decides which fields get written.
              writer.writeFragment(this@Fragments.trackingData.marshaller())
            }
          }
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.trackingData != other.trackingData) return false
        return true
      }

      /**
       * Equals the single property's hash, so two Fragments with equal trackingData also hash
       * alike.
       */
      override fun hashCode(): Int {
        return trackingData.hashCode()
      }

      override fun toString(): String {
        return "Fragments(trackingData=$trackingData)"
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun parse(reader: ResponseReader): Fragments {
          // readFragment can return null; the !! turns that into a NullPointerException, so a
          // missing fragment fails the whole topic parse.
          val trackingData = reader.readFragment(fields[0]) { reader ->
            TrackingDataFragment.map(reader)
          }!!
          return Fragments(
            trackingData = trackingData
          )
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
          ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Requires a non-null __typename (the !! throws otherwise) before passing the same reader on
       * to Fragments.parse.
       */
      fun parse(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return TrackingData(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  companion object {
    /**
     * The entry order fixes the indices that parse and marshal use: 0 __typename, 1 id (ID
     * scalar), 2 image (URL scalar), 3 title, 4 isAdded, 5 trackingData, 6 isNew. Only
     * trackingData is marked optional.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
        ResponseField.forCustomType(
        "id",
        "id",
        null,
        false,
        CustomScalar.ID,
        null
      ),
        ResponseField.forCustomType(
        "image",
        "image",
        null,
        false,
        CustomScalar.URL,
        null
      ),
        ResponseField.forString(
        "title",
        "title",
        null,
        false,
        null
      ),
        ResponseField.forBoolean(
        "isAdded",
        "isAdded",
        null,
        false,
        null
      ),
        ResponseField.forObject(
        "trackingData",
        "trackingData",
        null,
        true,
        null
      ),
        ResponseField.forBoolean(
        "isNew",
        "isNew",
        null,
        false,
        null
      )
    )

    /**
     * Every field except trackingData is unwrapped with !!, so a null in any of them throws
     * instead of producing a topic.
     */
    fun parse(reader: ResponseReader): CarePlanTopic {
      val __typename = reader.readString(fields[0])!!
      // Custom scalars are read as String here, the type the constructor expects for id and image.
      val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
      val image = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!
      val title = reader.readString(fields[3])!!
      val isAdded = reader.readBoolean(fields[4])!!
      val trackingData = reader.readObject(fields[5]) { reader ->
        TrackingData.parse(reader)
      }
      val isNew = reader.readBoolean(fields[6])!!
      return CarePlanTopic(
        __typename = __typename,
        id = id,
        image = image,
        title = title,
        isAdded = isAdded,
        trackingData = trackingData,
        isNew = isNew
      )
    }
  }
}
