/*
 * Converts one bonus booklet widget between a GraphQL response and Kotlin objects. The companion
 * map reads each field through a ResponseReader in the order of the fields array. The marshaller
 * writes the fields back in that same order. Status, Phase, Link and TrackingData are wrappers
 * that each hold a __typename plus a Fragments holder, and they hand the rest of their object's
 * content to a fragment type from this package.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Bonus booklet widget as read from and written to GraphQL responses.
 */
data class TorviRixWidgetData (
  val __typename: String,
  val status: Status,
  val widgetTitle: String,
  val phase: Phase,
  val image: String,
  val link: Link,
  val trackingData: TrackingData?
) {
  /**
   * A new marshaller is built on each access. Nested objects are written through their own
   * marshallers, and a null trackingData is passed to writeObject as null.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller {
      writer ->
      writer.writeString(fields[0], __typename)
      writer.writeObject(fields[1], status.marshaller)
      writer.writeString(fields[2], widgetTitle)
      writer.writeObject(fields[3], phase.marshaller)
      // The cast is needed because fields is typed as plain ResponseField, while writeCustom takes
      // the custom-type field that forCustomType declares at index 4 for CustomScalar.URL.
      writer.writeCustom(fields[4] as ResponseField.CustomTypeField, image)
      writer.writeObject(fields[5], link.marshaller)
      writer.writeObject(fields[6], trackingData?.marshaller)
    }

  companion object {
    /**
     * map and marshaller both look up entries by index, so reordering this array changes which
     * value each one reads or writes. The arguments are response name, schema field name,
     * arguments, optional flag and conditions. For example, the response key widgetTitle carries
     * the schema field title. Only trackingData is marked optional.
     */
    val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("status", "status", null, false, null),
      ResponseField.forString("widgetTitle", "title", null, false, null),
      ResponseField.forObject("phase", "phase", null, false, null),
      ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
      ResponseField.forObject("link", "link", null, false, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Reads the fields in array order. A missing required value makes !! throw a
     * NullPointerException, so only trackingData may come back null.
     */
    fun map(reader: ResponseReader): TorviRixWidgetData {
      val __typename = reader.readString(fields[0])!!
      val status = reader.readObject(fields[1]) {
        reader ->
        Status.map(reader)
      }!!
      val widgetTitle = reader.readString(fields[2])!!
      val phase = reader.readObject(fields[3]) {
        reader ->
        Phase.map(reader)
      }!!
      // Read as a String through the CustomScalar.URL custom type, with the same cast as in
      // marshaller.
      val image = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)!!
      val link = reader.readObject(fields[5]) {
        reader ->
        Link.map(reader)
      }!!
      // There is no !! here, so an absent trackingData object gives a widget whose trackingData is
      // null instead of an exception.
      val trackingData = reader.readObject(fields[6]) {
        reader ->
        TrackingData.map(reader)
      }
      return TorviRixWidgetData(
        __typename,
        status,
        widgetTitle,
        phase,
        image,
        link,
        trackingData
      )
    }
  }

  /**
   * Wraps the status object. Its __typename is read directly, and the rest of its content comes
   * from the TorviRixStatus fragment read from the same reader.
   */
  data class Status (
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        // The fragment writes its fields into this same writer, so they sit beside __typename in
        // one object and not under a nested key.
        fragments.marshaller.marshal(writer)
      }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Status {
        val __typename = reader.readString(fields[0])!!
        // Fragments.map gets this same reader, so the fragment's fields are read at this object's
        // level and not from a child object.
        val fragments = Fragments.map(reader)
        return Status(
          __typename,
          fragments
        )
      }
    }

    data class Fragments (
      val torviRixStatus: TorviRixStatus
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(torviRixStatus.marshaller())
        }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! requires the fragment read to return a value. A null result throws instead of
         * producing an empty Fragments.
         */
        fun map(reader: ResponseReader): Fragments {
          val torviRixStatus = reader.readFragment(fields[0]) {
            reader ->
            TorviRixStatus.map(reader)
          }!!
          return Fragments(
            torviRixStatus
          )
        }
      }
    }
  }

  /**
   * Has the same shape as Status, but its fragment is TorviRixPhase, built by TorviRixPhase.read
   * and written through its marshaller property.
   */
  data class Phase (
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Phase {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.map(reader)
        return Phase(
          __typename,
          fragments
        )
      }
    }

    data class Fragments (
      val torviRixPhase: TorviRixPhase
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(torviRixPhase.marshaller)
        }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          val torviRixPhase = reader.readFragment(fields[0]) {
            reader ->
            TorviRixPhase.read(reader)
          }!!
          return Fragments(
            torviRixPhase
          )
        }
      }
    }
  }

  data class Link (
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): Link {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.map(reader)
        return Link(
          __typename,
          fragments
        )
      }
    }

    /**
     * The qualified name app.content.Link points to the package-level fragment type. A bare Link
     * here would resolve to this nested wrapper.
     */
    data class Fragments (
      val link: app.content.Link
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(link.marshaller())
        }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          val link = reader.readFragment(fields[0]) {
            reader ->
            app.content.Link.map(reader)
          }!!
          return Fragments(
            link
          )
        }
      }
    }
  }

  data class TrackingData (
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    companion object {
      val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.map(reader)
        return TrackingData(
          __typename,
          fragments
        )
      }
    }

    /**
     * As in Link, the qualified name app.content.TrackingData points to the package-level fragment
     * type and not to this nested wrapper.
     */
    data class Fragments (
      val trackingData: app.content.TrackingData
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
          writer ->
          writer.writeFragment(trackingData.marshaller())
        }

      companion object {
        val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // This lambda's reader parameter shadows the outer one, so the fragment mapper reads
          // from whatever reader readFragment passes in.
          val trackingData = reader.readFragment(fields[0]) {
            reader ->
            app.content.TrackingData.map(reader)
          }!!
          return Fragments(
            trackingData
          )
        }
      }
    }
  }
}
