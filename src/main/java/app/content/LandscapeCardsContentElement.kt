/*
 * Turns one GraphQL response object, with a typename and a list of cards, into immutable data
 * classes through Apollo's ResponseReader, and writes the same shape back through
 * ResponseFieldMarshaller. Each class keeps a private RESPONSE_FIELDS array in its companion, and
 * both its invoke reader and its marshaller index into that array, so the reader and the writer
 * agree on field names and order. Reading goes from the top element into each Card, which picks
 * one of two card variants by typename. Link and tracking objects hand their body to shared
 * fragment types. Required values are unwrapped with !!, so a null in a required field throws
 * NullPointerException while the tree is built.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import app.content.StyledLink as StyledLinkFragment
import app.content.Link as LinkFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * The root element holds its typename and a list of cards that is never null and never contains
 * null entries; an empty response list gives an empty list here.
 */
data class LandscapeCardsContentElement(
  val `__typename`: String,
  val cards: List<Card>
) {
  fun marshaller() = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], `__typename`)
    // The callback's value is nullable, so the ?. only guards that parameter. Each card is written
    // as an object through its own marshaller, in list order.
    it.writeList(RESPONSE_FIELDS[1], cards) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
  }

  // Only the variant matching the card's type is read; the other stays null.
  data class Card(
    val `__typename`: String,
    val asRecommendationCard: AsRecommendationCard?,
    val asBackgroundImageCtaCard: AsBackgroundImageCtaCard?
  ) {
    /**
     * Writes the typename and then hands both variant slots to writeFragment. One slot is null for
     * any card built by invoke from a single known typename.
     */
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      it.writeFragment(asRecommendationCard?.marshaller())
      it.writeFragment(asBackgroundImageCtaCard?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment fields whose type conditions name RecommendationCard and
       * BackgroundImageCtaCard. Those conditions are what let readFragment tell the two card kinds
       * apart.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("RecommendationCard")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("BackgroundImageCtaCard"))))
      )

      /**
       * A RecommendationCard entry gives asRecommendationCard set and asBackgroundImageCtaCard
       * null. A BackgroundImageCtaCard entry gives the reverse. A typename matching neither
       * condition leaves both null and still builds a Card.
       */
      fun invoke(reader: ResponseReader) = Card(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          asRecommendationCard = reader.readFragment<AsRecommendationCard>(RESPONSE_FIELDS[1]) { reader -> AsRecommendationCard.invoke(reader) },
          asBackgroundImageCtaCard = reader.readFragment<AsBackgroundImageCtaCard>(RESPONSE_FIELDS[2]) { reader -> AsBackgroundImageCtaCard.invoke(reader) }
      )
    }
  }

  /**
   * Nullability follows the optional flags in RESPONSE_FIELDS. Icon, subtitle, link and
   * trackingData are optional and nullable; image, title and description are required.
   */
  data class AsRecommendationCard(
    val `__typename`: String,
    val icon: String?,
    val image: String,
    val title: String,
    val subtitle: String?,
    val description: String,
    val link: Link?,
    val trackingData: TrackingData?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      // Icon and image are declared with CustomScalar.URL but held as plain String, so they are
      // written as custom-typed fields rather than with writeString.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, icon)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, image)
      it.writeString(RESPONSE_FIELDS[3], title)
      it.writeString(RESPONSE_FIELDS[4], subtitle)
      it.writeString(RESPONSE_FIELDS[5], description)
      it.writeObject(RESPONSE_FIELDS[6], link?.marshaller())
      it.writeObject(RESPONSE_FIELDS[7], trackingData?.marshaller())
    }

    companion object {
      /**
       * Indices 0 to 7 must stay in the same order as the writes in marshaller and the reads in
       * invoke. Inserting a field means shifting every later index in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
          ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forString("description", "description", null, false, null),
          ResponseField.forObject("link", "link", null, true, null),
          ResponseField.forObject("trackingData", "trackingData", null, true, null)
      )

      /**
       * Each required field is read and unwrapped with !!. A missing image, title or description
       * therefore throws here instead of producing a partial card.
       */
      operator fun invoke(
        reader: ResponseReader
      ) = AsRecommendationCard(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          icon = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          image = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          title = reader.readString(RESPONSE_FIELDS[3])!!,
          subtitle = reader.readString(RESPONSE_FIELDS[4]),
          description = reader.readString(RESPONSE_FIELDS[5])!!,
          link = reader.readObject<Link>(RESPONSE_FIELDS[6]) { reader -> Link.invoke(reader) },
          trackingData = reader.readObject<TrackingData>(RESPONSE_FIELDS[7]) { reader -> TrackingData.invoke(reader) }
      )
    }
  }

  /**
   * A wrapper that keeps the object's typename and delegates its content to the shared link
   * fragment through Fragments.
   */
  data class Link(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      // Writes into the same writer instead of a nested object, so the fragment's fields sit
      // beside the typename at this level.
      fragments.marshaller().marshal(it)
    }

    /**
     * Holds the link fragment read from the same object as the outer Link.
     */
    data class Fragments(
      val link: LinkFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(link.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type condition, so readFragment is asked to read it for any
         * typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes the fragment mandatory: if readFragment yields null, reading the whole Link
         * fails.
         */
        operator fun invoke(
          reader: ResponseReader
        ) = Fragments(
            link = reader.readFragment<LinkFragment>(RESPONSE_FIELDS[0]) { reader -> LinkFragment.map(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads the typename first, then passes the same reader to Fragments, which reads the
       * fragment from this same object rather than from a child.
       */
      operator fun invoke(
        reader: ResponseReader
      ) = Link(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Same wrapper shape as Link, but around the shared tracking-data fragment. It is used only by
   * recommendation cards.
   */
  data class TrackingData(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(it)
    }

    /**
     * Holds the tracking-data fragment read from the same object as the outer TrackingData.
     */
    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(trackingData.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(
          reader: ResponseReader
        ) = Fragments(
            trackingData = reader.readFragment<TrackingDataFragment>(RESPONSE_FIELDS[0]) { reader -> TrackingDataFragment.map(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ) = TrackingData(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * The second card variant. Unlike the recommendation card, its styled link is required, and it
   * has no icon or subtitle.
   */
  data class AsBackgroundImageCtaCard(
    val `__typename`: String,
    val image: String,
    val title: String,
    val description: String,
    val styledLink: StyledLink,
    val trackingData: TrackingData1?
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, image)
      it.writeString(RESPONSE_FIELDS[2], title)
      it.writeString(RESPONSE_FIELDS[3], description)
      // Calls styledLink.marshaller() without a null check, which matches the non-null property
      // type and the required field flag.
      it.writeObject(RESPONSE_FIELDS[4], styledLink.marshaller())
      it.writeObject(RESPONSE_FIELDS[5], trackingData?.marshaller())
    }

    companion object {
      /**
       * Entry 4 gives different response and field names. marshaller and invoke both go through
       * this one entry, so reading and writing use the same key.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("description", "description", null, false, null),
          // styledLink is an alias of the "link" field
          ResponseField.forObject("styledLink", "link", null, false, null),
          ResponseField.forObject("trackingData", "trackingData", null, true, null)
      )

      /**
       * styledLink is unwrapped with !! after readObject, so a card whose link object is missing
       * throws. trackingData stays nullable.
       */
      operator fun invoke(
        reader: ResponseReader
      ) = AsBackgroundImageCtaCard(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          image = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          title = reader.readString(RESPONSE_FIELDS[2])!!,
          description = reader.readString(RESPONSE_FIELDS[3])!!,
          styledLink = reader.readObject<StyledLink>(RESPONSE_FIELDS[4]) { reader -> StyledLink.invoke(reader) }!!,
          trackingData = reader.readObject<TrackingData1>(RESPONSE_FIELDS[5]) { reader -> TrackingData1.invoke(reader) }
      )
    }
  }

  /**
   * Wraps the shared styled-link fragment the same way Link wraps the link fragment. It is written
   * inline next to its typename.
   */
  data class StyledLink(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val styledLink: StyledLinkFragment
    ) {
      /**
       * Passes styledLink.marshaller without calling it, unlike the other Fragments classes. The
       * value is whatever the shared styled-link fragment exposes under that name.
       */
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(styledLink.marshaller)
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds the fragment with StyledLinkFragment.read, where the other wrappers call map. The
         * !! makes the fragment mandatory here too.
         */
        operator fun invoke(
          reader: ResponseReader
        ) = Fragments(
            styledLink = reader.readFragment<StyledLinkFragment>(RESPONSE_FIELDS[0]) { reader -> StyledLinkFragment.read(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ) = StyledLink(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Has the same shape and reading path as TrackingData and wraps the same fragment type, but is a
   * separate class used only by background-image CTA cards.
   */
  data class TrackingData1(
    val `__typename`: String,
    val fragments: Fragments
  ) {
    fun marshaller() = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], `__typename`)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller() = ResponseFieldMarshaller {
        it.writeFragment(trackingData.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the tracking-data fragment from the same object with no type condition and fails
         * with !! if it comes back null.
         */
        operator fun invoke(
          reader: ResponseReader
        ) = Fragments(
            trackingData = reader.readFragment<TrackingDataFragment>(RESPONSE_FIELDS[0]) { reader -> TrackingDataFragment.map(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(
        reader: ResponseReader
      ) = TrackingData1(
          `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )
    }
  }

  companion object {
    /**
     * cards is flagged as required, which matches the double unwrap in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("cards", "cards", null, false, null)
    )

    /**
     * The first !! rejects a null list and the per-item !! rejects null entries. For example, a
     * response with two cards of different kinds yields two Card objects, each with exactly one
     * variant set.
     */
    operator fun invoke(
      reader: ResponseReader
    ) = LandscapeCardsContentElement(
        `__typename` = reader.readString(RESPONSE_FIELDS[0])!!,
        cards = reader.readList<Card>(RESPONSE_FIELDS[1]) { reader -> reader.readObject<Card> { reader -> Card.invoke(reader) } }!!.map { it!! }
    )
  }
}
