/*
 * Converts one GraphQL response object for an attributed calendar card into Kotlin data classes,
 * and writes it back, using Apollo's ResponseReader and ResponseFieldMarshaller. The companion map
 * reads the top-level fields in FIELDS order and hands each nested object to the nested type's own
 * map. Each nested type reads its __typename and then builds a Fragments holder from the same
 * reader, wrapping one shared fragment type. Each marshaller walks the same structure back out,
 * writing each field against the same FIELDS entry that map reads it with. Required values are
 * forced with !!, so a missing required value throws NullPointerException instead of producing a
 * partial card.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import app.content.StyledLink as StyledLinkFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Immutable snapshot of one card, with nullable properties matching the fields marked optional in
 * FIELDS.
 */
data class InfiniteAttributedCalendarCard(
  val __typename: String,

  val headline: String,

  val chip: Chip?,

  val description: String?,

  val attributes: List<Attribute>,

  val styledLink: StyledLink?,

  val trackingData: TrackingData?
) {
  /**
   * Writes each property against the FIELDS entry of the same index; a null nested object is
   * written as null because the safe call skips its marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      // field __typename
      writer.writeString(FIELDS[0], this.__typename)
      // field headline
      writer.writeString(FIELDS[1], this.headline)
      // field chip
      writer.writeObject(FIELDS[2], chip?.marshaller())
      // field description
      writer.writeString(FIELDS[3], this.description)
      // field attributes
      writer.writeList(FIELDS[4], attributes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      // field styledLink
      writer.writeObject(FIELDS[5], styledLink?.marshaller())
      // field trackingData
      writer.writeObject(FIELDS[6], trackingData?.marshaller()) }
  }

  companion object {
    /**
     * The fourth argument of each entry marks the field optional; __typename, headline and
     * attributes are required. For styledLink the response key is "styledLink" while the schema
     * field is "link", so readers and writers use the aliased key.
     */
    private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("headline", "headline", null, false, null),
      ResponseField.forObject("chip", "chip", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forList("attributes", "attributes", null, false, null),
      ResponseField.forObject("styledLink", "link", null, true, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Reads fields in FIELDS order and delegates each nested object to that type's map, so
     * changing a field means keeping FIELDS, map and marshaller in step.
     */
    fun map(reader: ResponseReader): InfiniteAttributedCalendarCard {
      // Forced non-null because the field is declared required; an absent value throws here.
      val __typename = reader.readString(FIELDS[0])!!
      val headline = reader.readString(FIELDS[1])!!
      // Returns null when the response has no chip object, matching the nullable property.
      val chip = reader.readObject<Chip>(FIELDS[2]) { reader ->
          Chip.map(reader)
        }
      val description = reader.readString(FIELDS[3])
      // Each list item is read as an object and mapped to an Attribute; the list and every element
      // are forced non-null, so an absent list or any null item throws. An empty list stays empty,
      // and a list of two objects yields two Attributes in response order.
      val attributes = reader.readList(FIELDS[4]) { reader ->
          reader.readObject { reader ->
          Attribute.map(reader)
        }
        }!!.map { it!! }
      val styledLink = reader.readObject<StyledLink>(FIELDS[5]) { reader ->
          StyledLink.map(reader)
        }
      val trackingData = reader.readObject<TrackingData>(FIELDS[6]) { reader ->
          TrackingData.map(reader)
        }
      return InfiniteAttributedCalendarCard(
        __typename = __typename,
        headline = headline,
        chip = chip,
        description = description,
        attributes = attributes,

        styledLink = styledLink,
        trackingData = trackingData
      )
    }
  }

  /**
   * Wraps a chip object whose content lives entirely in its fragment.
   */
  data class Chip(
    val __typename: String,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        // field __typename
        writer.writeString(FIELDS[0], this.__typename)
        // fragments
        fragments.marshaller().marshal(writer) }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then builds the fragment holder from the same reader.
       */
      fun map(reader: ResponseReader): Chip {
        val __typename = reader.readString(FIELDS[0])!!
        // Fragments.map gets the same reader, so the fragment's fields come from this same
        // response object rather than a nested one.
        val fragments = Fragments.map(reader)
        return Chip(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Holds the single fragment the chip is read through.
     */
    data class Fragments(
      val contentChip: ContentChip
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(contentChip.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // The fragment result is forced non-null, so map throws when the reader yields no
          // fragment.
          val contentChip = reader.readFragment<ContentChip>(FIELDS[0]) { reader ->
              ContentChip.parse(reader)
            }!!
          return Fragments(
            contentChip = contentChip
          )
        }
      }
    }
  }

  /**
   * Wraps one element of the card's attributes list; map builds it from each list item's reader.
   */
  data class Attribute(
    val __typename: String,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        // field __typename
        writer.writeString(FIELDS[0], this.__typename)
        // fragments
        fragments.marshaller().marshal(writer) }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same order as the other nested types: __typename, then the fragment read from the same
       * object.
       */
      fun map(reader: ResponseReader): Attribute {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return Attribute(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val contentAttribute: ContentAttribute
    ) {
      /**
       * Writes the wrapped attribute fragment into the current object instead of a nested field.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(contentAttribute.marshaller)
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // Forced non-null like the chip fragment; a null result throws.
          val contentAttribute = reader.readFragment<ContentAttribute>(FIELDS[0]) { reader ->
              ContentAttribute.map(reader)
            }!!
          return Fragments(
            contentAttribute = contentAttribute
          )
        }
      }
    }
  }

  /**
   * Holds the object read from the aliased link field, carrying the imported StyledLink fragment
   * under the name StyledLinkFragment.
   */
  data class StyledLink(
    val __typename: String,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        // field __typename
        writer.writeString(FIELDS[0], this.__typename)
        // fragments
        fragments.marshaller().marshal(writer) }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): StyledLink {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return StyledLink(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Refers to the fragment through its import alias, since StyledLink here names this nested
     * class.
     */
    data class Fragments(
      val styledLink: StyledLinkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(styledLink.marshaller)
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // A missing fragment throws through the !! below.
          val styledLink = reader.readFragment<StyledLinkFragment>(FIELDS[0]) { reader ->
              StyledLinkFragment.read(reader)
            }!!
          return Fragments(
            styledLink = styledLink
          )
        }
      }
    }
  }

  /**
   * Holds the card's optional tracking object, carrying the imported TrackingData fragment under
   * the alias TrackingDataFragment.
   */
  data class TrackingData(
    val __typename: String,

    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      // Writes __typename and then lets the fragment holder write its own fields into the same
      // object.
      return ResponseFieldMarshaller { writer ->
        // field __typename
        writer.writeString(FIELDS[0], this.__typename)
        // fragments
        fragments.marshaller().marshal(writer) }
    }

    companion object {
      private val FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return TrackingData(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    /**
     * Uses the import alias because TrackingData here names this nested class.
     */
    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(trackingData.marshaller())
        }
      }

      companion object {
        private val FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // Reads the tracking fragment from the current object and forces it non-null, so an
          // absent fragment throws.
          val trackingData = reader.readFragment<TrackingDataFragment>(FIELDS[0]) { reader ->
              TrackingDataFragment.map(reader)
            }!!
          return Fragments(
            trackingData = trackingData
          )
        }
      }
    }
  }
}
