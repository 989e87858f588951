/*
 * Turns one GraphQL response object for a content element made of a text header, image tiles, an
 * optional link and optional tracking data into Kotlin objects, and writes it back out through
 * Apollo's reader and marshaller API. Each class's companion map reads entries from its own FIELDS
 * table and hands child objects to the nested classes' map functions, so parsing runs from the
 * element down to its header, tiles, link and tracking data. The marshaller getters write the same
 * tree back out, indexing the same FIELDS entries that map reads. The header, the link and both
 * tracking wrappers hold a Fragments object whose data is read from the parent's reader, not from
 * a nested key.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Equality, hashing and toString cover all five properties, and equality on tiles compares the
 * lists element by element through Tile.equals.
 */
class TitleImageTilesContentElement(
  val __typename: String,
  val titleImageTilesTextHeader: TitleImageTilesTextHeader,
  val tiles: List<Tile>,
  val titleImageTilesLink: TitleImageTilesLink?,
  val trackingData: TrackingData1?
) {
  /**
   * A getter, so every access builds a fresh marshaller; each writer call uses the FIELDS index
   * that map reads for the same property.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeObject(FIELDS[1], titleImageTilesTextHeader.marshaller)
      // The writer's callback types the list as nullable, but tiles itself is non-null here, and
      // each tile writes itself through its own marshaller.
      writer.writeList(FIELDS[2], tiles) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller) }
      }
      // For an absent link or tracking object a null marshaller is passed, so the optional field
      // is written as null.
      writer.writeObject(FIELDS[3], titleImageTilesLink?.marshaller)
      writer.writeObject(FIELDS[4], trackingData?.marshaller)
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TitleImageTilesContentElement) return false
    if (__typename != other.__typename) return false
    if (titleImageTilesTextHeader != other.titleImageTilesTextHeader) return false
    if (tiles != other.tiles) return false
    if (titleImageTilesLink != other.titleImageTilesLink) return false
    if (trackingData != other.trackingData) return false

    return true
  }

  /**
   * Combines property hashes with the multiplier 31, and Kotlin's hashCode on a null value gives
   * 0, so an absent link or tracking object adds nothing but the shift. An empty tiles list hashes
   * to 1.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + titleImageTilesTextHeader.hashCode()
    result = 31 * result + tiles.hashCode()
    result = 31 * result + titleImageTilesLink.hashCode()
    result = 31 * result + trackingData.hashCode()
    return result
  }

  override fun toString() =
    "TitleImageTilesContentElement(__typename=$__typename, titleImageTilesTextHeader=$titleImageTilesTextHeader, tiles=$tiles, " +
      "titleImageTilesLink=$titleImageTilesLink, trackingData=$trackingData)"

  class TitleImageTilesLink(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // Fragment data is written into the same writer as __typename, at the same level instead
        // of under a nested key, matching how map reads it.
        fragments.marshaller.marshal(writer)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TitleImageTilesLink) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString() = "TitleImageTilesLink(__typename=$__typename, fragments=$fragments)"

    /**
     * A data class, so equals, hashCode and toString are generated from its single property.
     */
    data class Fragments(
      val link: Link
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          val link1 = link
          // This fragment type exposes marshaller as a function, while the header fragment further
          // down uses a property.
          writer.writeFragment(link1.marshaller())
        }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // Reads the fragment from the caller's reader at the same level, and the !! turns a null
          // result into a NullPointerException, so map requires this fragment to be present.
          val link = reader.readFragment<Link>(FIELDS[0]) { localReader ->
            Link.map(localReader)
          }!!

          return Fragments(link)
        }
      }
    }

    companion object {
      /**
       * Only the first entry is used, by both map and the marshaller.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TitleImageTilesLink {
        // __typename is required, and a null value throws here before the fragment is read.
        val typename = reader.readString(FIELDS[0])!!
        // Fragment fields are read from the same reader as the enclosing object
        val fragments = Fragments.map(reader)

        return TitleImageTilesLink(typename, fragments)
      }
    }
  }

  /**
   * Same structure as TrackingData1, but this class is attached to individual tiles, while
   * TrackingData1 hangs off the element itself.
   */
  class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller.marshal(writer)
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

    override fun toString() = "TrackingData(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          val trackingData1 = trackingData
          writer.writeFragment(trackingData1.marshaller())
        }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // As with the link fragment, the !! makes a missing tracking fragment throw a
          // NullPointerException instead of producing an empty wrapper.
          val trackingData = reader.readFragment<app.content.TrackingData>(FIELDS[0]) { localReader ->
            app.content.TrackingData.map(localReader)
          }!!

          return Fragments(trackingData)
        }
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)

        return TrackingData(typename, fragments)
      }
    }
  }

  /**
   * One tile. image and title are always present, while the link target, tracking data and content
   * id may be null.
   */
  class Tile(
    val __typename: String,
    val image: String,
    val title: String,
    val target: String?,
    val trackingData: TrackingData?,
    val favorizationContentId: String?
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        // The cast holds only because index 1 was built with forCustomType. Reordering FIELDS so
        // that a plain field lands at 1, 3 or 5 would make these casts throw a ClassCastException.
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, image)
        writer.writeString(FIELDS[2], title)
        writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, target)
        // Null tracking data passes a null marshaller, so the field is written as null.
        writer.writeObject(FIELDS[4], trackingData?.marshaller)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, favorizationContentId)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tile) return false
      if (__typename != other.__typename) return false
      if (image != other.image) return false
      if (title != other.title) return false
      if (target != other.target) return false
      if (trackingData != other.trackingData) return false
      if (favorizationContentId != other.favorizationContentId) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + image.hashCode()
      result = 31 * result + title.hashCode()
      // target, trackingData and favorizationContentId are nullable, and each contributes 0 when
      // null.
      result = 31 * result + target.hashCode()
      result = 31 * result + trackingData.hashCode()
      result = 31 * result + favorizationContentId.hashCode()
      return result
    }

    override fun toString() =
      "Tile(__typename=$__typename, image=$image, title=$title, target=$target, trackingData=$trackingData, " +
        "favorizationContentId=$favorizationContentId)"

    companion object {
      /**
       * The boolean argument marks nullability: image and title are declared non-null, which
       * matches the !! in map, and the other three are optional. image and target use the URL
       * scalar and the content id uses the ID scalar, all read and written as String.
       */
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null),
        ResponseField.forCustomType("favorizationContentId", "favorizationContentId", null, true, CustomScalar.ID, null)
      )

      fun map(reader: ResponseReader): Tile {
        val typename = reader.readString(FIELDS[0])!!
        // A null image throws a NullPointerException, because the field is declared non-null.
        val image = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(FIELDS[2])!!
        // No !! here, so a missing target stays null, and favorizationContentId below is handled
        // the same way.
        val target = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)
        // When the tracking object is null, the nested map is not run and the property stays null.
        val trackingData = reader.readObject<TrackingData>(FIELDS[4]) { localReader ->
          TrackingData.map(localReader)
        }
        val favorizationContentId = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)

        return Tile(typename, image, title, target, trackingData, favorizationContentId)
      }
    }
  }

  /**
   * Wraps the element's header, whose content is read through the text-header fragment from the
   * same reader level.
   */
  class TitleImageTilesTextHeader(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TitleImageTilesTextHeader) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString() = "TitleImageTilesTextHeader(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
      val textContentElementHeader: TextContentElementHeader
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          writer.writeFragment(textContentElementHeader.marshaller)
        }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // A missing header fragment throws through the !!, so every parsed header carries one.
          val textContentElementHeader = reader.readFragment<TextContentElementHeader>(FIELDS[0]) { localReader ->
            TextContentElementHeader.map(localReader)
          }!!

          return Fragments(textContentElementHeader)
        }
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TitleImageTilesTextHeader {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)

        return TitleImageTilesTextHeader(typename, fragments)
      }
    }
  }

  /**
   * Tracking wrapper for the whole element, filled through the same tracking fragment as the
   * per-tile TrackingData.
   */
  class TrackingData1(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        fragments.marshaller.marshal(writer)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingData1) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString() = "TrackingData1(__typename=$__typename, fragments=$fragments)"

    data class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          val trackingData1 = trackingData
          writer.writeFragment(trackingData1.marshaller())
        }

      companion object {
        private val FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun map(reader: ResponseReader): Fragments {
          // The same fragment type and mapping function as the per-tile wrapper, so both tracking
          // classes end up holding equal kinds of data.
          val trackingData = reader.readFragment<app.content.TrackingData>(FIELDS[0]) { localReader ->
            app.content.TrackingData.map(localReader)
          }!!

          return Fragments(trackingData)
        }
      }
    }

    companion object {
      private val FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun map(reader: ResponseReader): TrackingData1 {
        val typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)

        return TrackingData1(typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The first name is the response key and the second is the schema field. The header is read
     * from the key titleImageTilesTextHeader for schema field textHeader, and the link from
     * titleImageTilesLink for schema field link. The header and tiles are non-nullable, while the
     * link and tracking data may be null.
     */
    private val FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("titleImageTilesTextHeader", "textHeader", null, false, null),
      ResponseField.forList("tiles", "tiles", null, false, null),
      ResponseField.forObject("titleImageTilesLink", "link", null, true, null),
      ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    fun map(reader: ResponseReader): TitleImageTilesContentElement {
      val typename = reader.readString(FIELDS[0])!!
      // The header is required, and a null object throws through the !!.
      val textHeader = reader.readObject<TitleImageTilesTextHeader>(FIELDS[1]) { localReader ->
        TitleImageTilesTextHeader.map(localReader)
      }!!
      // Each list entry is mapped as a Tile object. The first !! rejects a null list, and map {
      // it!! } rejects any null entry. For example, a three-entry list whose second entry is null
      // throws a NullPointerException on that entry, so the stored list never holds null.
      val tiles = reader.readList<Tile>(FIELDS[2]) { listItemReader ->
        listItemReader.readObject<Tile> { localReader ->
          Tile.map(localReader)
        }
      }!!.map { it!! }
      // The link and tracking data stay null when the response has null for them, and no nested
      // mapping runs then.
      val link = reader.readObject<TitleImageTilesLink>(FIELDS[3]) { localReader ->
        TitleImageTilesLink.map(localReader)
      }
      val trackingData = reader.readObject<TrackingData1>(FIELDS[4]) { localReader ->
        TrackingData1.map(localReader)
      }

      // Arguments follow the constructor's declaration order, so the local textHeader fills
      // titleImageTilesTextHeader and link fills titleImageTilesLink.
      return TitleImageTilesContentElement(typename, textHeader, tiles, link, trackingData)
    }
  }
}
