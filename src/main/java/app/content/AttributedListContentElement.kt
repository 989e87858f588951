/*
 * Maps one GraphQL response object for an attributed list into typed Kotlin values and writes it
 * back out. Parser.parse reads the outer fields in array order and hands each nested object to the
 * matching nested parse function. Each nested type reads its __typename and then a fragment
 * through its Fragments wrapper. marshaller() walks the same structure in the same order through
 * each nested marshaller. Each class and its companion share that companion's private fields
 * array, so an index used in marshaller() must point at the same entry that parse() reads.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Required properties are non-null because parse() forces them with !!. items may be empty but
 * never holds a null entry.
 */
data class AttributedListContentElement(
  val __typename: String,
  val attributedListTextHeader: AttributedListTextHeader?,
  val listHeadline: String?,
  val items: List<Item>,
  val trackingData: TrackingData1?,
  val attributedListLink: AttributedListLink?
) {
  /**
   * Returns a lambda, so nothing is written until a caller invokes marshal on it with a writer.
   * Here fields resolves to the companion's array, and each index must match the entry parse()
   * reads for the same property.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // A null header passes a null marshaller to writeObject; that is how an absent optional
      // object reaches the writer.
      writer.writeObject(fields[1], attributedListTextHeader?.marshaller())
      writer.writeString(fields[2], listHeadline)
      // items is never null, so value?.forEach visits every item, and an empty list reaches the
      // writer as an empty list.
      writer.writeList(fields[3], items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeObject(fields[4], trackingData?.marshaller())
      writer.writeObject(fields[5], attributedListLink?.marshaller())
    }
  }

  /**
   * Pairs the header's __typename with its fragment data. Both parse() and marshaller() handle
   * __typename first and the fragment second.
   */
  data class AttributedListTextHeader(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // The fragment is written into the same writer rather than as a nested object. This
        // mirrors Fragments.parse, which reads it from the same reader.
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val textContentElementHeader: TextContentElementHeader
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(textContentElementHeader.marshaller)
        }
      }

      companion object TextHeaderFragmentsParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          // The fragment is read under the __typename field. The !! means a null fragment result
          // throws a NullPointerException instead of building a header without one.
          val textContentElementHeader = reader.readFragment(fields[0]) { reader ->
            TextContentElementHeader.map(reader)
          }!!
          return Fragments(textContentElementHeader = textContentElementHeader)
        }
      }
    }

    /**
     * Only fields[0] is read or written. parse then hands the same reader on to Fragments.parse.
     */
    companion object TextHeaderParser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): AttributedListTextHeader {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return AttributedListTextHeader(__typename = __typename, fragments = fragments)
      }
    }
  }

  /**
   * One entry of an Item's attributes list, built by Item.parse through readObject on each list
   * element.
   */
  data class Attribute(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val contentAttribute: ContentAttribute
    ) {
      /**
       * writeFragment receives the attribute fragment's own marshaller, so its fields go into the
       * same object as __typename.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(contentAttribute.marshaller)
        }
      }

      companion object AttributeFragmentsParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          val contentAttribute = reader.readFragment(fields[0]) { reader ->
            ContentAttribute.map(reader)
          }!!
          return Fragments(contentAttribute = contentAttribute)
        }
      }
    }

    companion object AttributeParser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): Attribute {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return Attribute(__typename = __typename, fragments = fragments)
      }
    }
  }

  /**
   * Inside this class the name TrackingData refers to this nested type. The top-level fragment
   * type is therefore reached through the TrackingDataFragment import alias. This variant is the
   * one used by Item.
   */
  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(trackingData.marshaller())
        }
      }

      companion object TrackingDataFragmentsParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          val trackingData = reader.readFragment(fields[0]) { reader ->
            TrackingDataFragment.map(reader)
          }!!
          return Fragments(trackingData = trackingData)
        }
      }
    }

    companion object TrackingDataParser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return TrackingData(__typename = __typename, fragments = fragments)
      }
    }
  }

  /**
   * image and title are required and force-unwrapped in parse(). target, favorizationContentId and
   * trackingData may be null.
   */
  data class Item(
    val __typename: String,
    val image: String,
    val title: String,
    val attributes: List<Attribute>,
    val target: String?,
    val favorizationContentId: String?,
    val trackingData: TrackingData?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        // The cast is needed because the array is typed as ResponseField. fields[1] is built with
        // forCustomType, so a reordering that put a plain field at this index would fail with
        // ClassCastException.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, image)
        writer.writeString(fields[2], title)
        writer.writeList(fields[3], attributes) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        writer.writeCustom(fields[4] as ResponseField.CustomTypeField, target)
        writer.writeCustom(fields[5] as ResponseField.CustomTypeField, favorizationContentId)
        writer.writeObject(fields[6], trackingData?.marshaller())
      }
    }

    /**
     * The fourth argument of each factory marks the field optional. It is false for the four
     * required fields and true for target, favorizationContentId and trackingData, matching the
     * nullability of the properties.
     */
    companion object ItemParser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forList("attributes", "attributes", null, false, null),
          ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
          ResponseField.forCustomType("favorizationContentId", "favorizationContentId", null, true,
              CustomScalar.ID, null),
          ResponseField.forObject("trackingData", "trackingData", null, true, null)
      )

      fun parse(reader: ResponseReader): Item {
        val __typename = reader.readString(fields[0])!!
        // image is read as the URL custom scalar but held as a String; a null value throws here.
        val image = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(fields[2])!!
        // A missing list throws at the first !!, and any null element throws at it!!. For example,
        // an attributes array of two objects yields two Attribute values, while an array of an
        // object and a null fails.
        val attributes = reader.readList(fields[3]) { listItemReader ->
          listItemReader.readObject { reader ->
            Attribute.parse(reader = reader)
          }
        }!!.map { it!! }
        // No !! here, so an absent or null target stays null, and the same holds for the next two
        // reads.
        val target = reader.readCustomType<String>(fields[4] as ResponseField.CustomTypeField)
        val favorizationContentId =
            reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)
        val trackingData = reader.readObject(fields[6]) { reader ->
          TrackingData.parse(reader = reader)
        }
        return Item(__typename = __typename,
            image = image,
            title = title,
            attributes = attributes,
            target = target,
            favorizationContentId = favorizationContentId,
            trackingData = trackingData)
      }
    }
  }

  /**
   * Same shape as TrackingData but a separate type. It is used for the list's own trackingData
   * rather than an item's.
   */
  data class TrackingData1(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      /**
       * Unlike the header and attribute wrappers, marshaller() is called here as a function on the
       * fragment.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(trackingData.marshaller())
        }
      }

      companion object TrackingData1FragmentsParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun parse(reader: ResponseReader): Fragments {
          val trackingData = reader.readFragment(fields[0]) { reader ->
            TrackingDataFragment.map(reader)
          }!!
          return Fragments(trackingData = trackingData)
        }
      }
    }

    companion object TrackingData1Parser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): TrackingData1 {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return TrackingData1(__typename = __typename, fragments = fragments)
      }
    }
  }

  /**
   * Holds the list's optional link, read under the response name attributedListLink while the
   * schema field is link.
   */
  data class AttributedListLink(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(fields[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val link: Link
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(link.marshaller())
        }
      }

      companion object AttributedListLinkFragmentsParser {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The link fragment is required once the enclosing object exists; a null result throws
         * through !!.
         */
        fun parse(reader: ResponseReader): Fragments {
          val link = reader.readFragment(fields[0]) { reader ->
            Link.map(reader)
          }!!
          return Fragments(link = link)
        }
      }
    }

    companion object AttributedListLinkParser {
      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun parse(reader: ResponseReader): AttributedListLink {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.parse(reader)
        return AttributedListLink(__typename = __typename, fragments = fragments)
      }
    }
  }

  /**
   * Entry point for reading a whole element. Nested parsers are reached only through the
   * readObject and readList callbacks below.
   */
  companion object Parser {
    // Response fields, in the order they are read and written.
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("attributedListTextHeader", "textHeader", null, true, null),
        ResponseField.forString("listHeadline", "listHeadline", null, true, null),
        ResponseField.forList("items", "items", null, false, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null),
        ResponseField.forObject("attributedListLink", "link", null, true, null)
    )

    /**
     * The first argument of each factory is the response key. So the header is read from the key
     * attributedListTextHeader although the schema field is textHeader.
     */
    fun parse(reader: ResponseReader): AttributedListContentElement {
      // __typename is required; a missing value throws a NullPointerException before any nested
      // object is parsed.
      val __typename = reader.readString(fields[0])!!
      val attributedListTextHeader = reader.readObject(fields[1]) { reader ->
        AttributedListTextHeader.parse(reader = reader)
      }
      val listHeadline = reader.readString(fields[2])
      // Follows the same null rules as Item.attributes. A missing items list or a null entry
      // throws, while an empty array gives an empty list.
      val items = reader.readList(fields[3]) { listItemReader ->
        listItemReader.readObject { reader ->
          Item.parse(reader = reader)
        }
      }!!.map { it!! }
      // Uses TrackingData1, not TrackingData, so the outer element and its items keep distinct
      // tracking types.
      val trackingData = reader.readObject(fields[4]) { reader ->
        TrackingData1.parse(reader = reader)
      }
      // A null link object leaves attributedListLink null, and AttributedListLink.parse is not
      // called.
      val attributedListLink = reader.readObject(fields[5]) { reader ->
        AttributedListLink.parse(reader = reader)
      }
      return AttributedListContentElement(__typename = __typename,
          attributedListTextHeader = attributedListTextHeader,
          listHeadline = listHeadline,
          items = items,
          trackingData = trackingData,
          attributedListLink = attributedListLink)
    }
  }
}
