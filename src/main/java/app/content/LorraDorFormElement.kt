/*
 * Models a form element from a GraphQL response and converts it both ways: the companion's map
 * reads each field in FIELDS index order from a ResponseReader, and marshaller writes them back in
 * that same order. The nested Tutorial object carries only its type name plus a Fragments wrapper,
 * which hands its content to GameTutorialFormElement's own map and marshaller. Equality, hashing
 * and toString cover every property, and nested objects take part through their own overrides.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

class LorraDorFormElement(
  val __typename: String,
  val id: String,
  val screenTitle: String?,
  val buttonTitle: String?,
  val tutorial: Tutorial,
  val backgroundImage: String,
  val collectibleImage: String,
  val collectorImage: String,
  val minCollectibleCount: Int) {
  /**
   * Each write uses the FIELDS entry at the same index that map reads from, so adding or
   * reordering a property means changing FIELDS, this block and map together.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@LorraDorFormElement.__typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, this@LorraDorFormElement.id)
        writer.writeString(FIELDS[2], this@LorraDorFormElement.screenTitle)
        writer.writeString(FIELDS[3], this@LorraDorFormElement.buttonTitle)
        // The tutorial is written as a nested object by its own marshaller rather than being
        // flattened into this element.
        writer.writeObject(FIELDS[4], this@LorraDorFormElement.tutorial.marshaller)
        writer.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, this@LorraDorFormElement.backgroundImage)
        writer.writeCustom(FIELDS[6] as ResponseField.CustomTypeField, this@LorraDorFormElement.collectibleImage)
        writer.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, this@LorraDorFormElement.collectorImage)
        writer.writeInt(FIELDS[8], this@LorraDorFormElement.minCollectibleCount)
      }

  override fun equals(other: Any?): Boolean {
    if(this === other) return true

    if(other !is LorraDorFormElement) return false


    if(__typename != other.__typename) return false

    if(id != other.id) return false

    if(screenTitle != other.screenTitle) return false

    if(buttonTitle != other.buttonTitle) return false

    if(tutorial != other.tutorial) return false

    if(backgroundImage != other.backgroundImage) return false

    if(collectibleImage != other.collectibleImage) return false

    if(collectorImage != other.collectorImage) return false

    if(minCollectibleCount != other.minCollectibleCount) return false
    return true
  }

  override fun hashCode(): Int {
    // screenTitle and buttonTitle may be null, and Kotlin's nullable hashCode turns null into 0,
    // so those terms add 0 before the next multiply by 31.
    return ((((((((0 + __typename.hashCode()) * 31 + id.hashCode()) * 31 + screenTitle.hashCode()) * 31 + buttonTitle.hashCode()) * 31 + tutorial.hashCode()) * 31 + backgroundImage.hashCode()) * 31 + collectibleImage.hashCode()) * 31 + collectorImage.hashCode()) * 31 + minCollectibleCount.hashCode()
  }

  override fun toString(): String {
    return "LorraDorFormElement(__typename=" + __typename +
        ", id=" + id + ", screenTitle=" + screenTitle + ", buttonTitle=" +
        buttonTitle + ", tutorial=" + tutorial + ", backgroundImage=" +
        backgroundImage + ", collectibleImage=" + collectibleImage +
        ", collectorImage=" + collectorImage + ", minCollectibleCount=" +
        minCollectibleCount + ")"
  }

  /**
   * Wraps the tutorial object: its __typename sits beside the fragment data at the same level, not
   * under a separate key.
   */
  class Tutorial(val __typename: String, val fragments: Fragments) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(FIELDS[0], this@Tutorial.__typename)
          // The fragment's fields go into the same writer right after __typename, so the tutorial
          // comes out as one flat object.
          this@Tutorial.fragments.marshaller.marshal(writer)
        }

    override fun equals(other: Any?): Boolean {
      if(this === other) return true

      if(other !is Tutorial) return false


      if(__typename != other.__typename) return false

      if(fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      return (0 + __typename.hashCode()) * 31 + fragments.hashCode()
    }

    override fun toString(): String {
      return "Tutorial(__typename=" + __typename + ", fragments=" + fragments +
          ")"
    }

    /**
     * Holds the GameTutorialFormElement fragment parsed from the tutorial object and owns no
     * fields of its own.
     */
    class Fragments(val gameTutorialFormElement: GameTutorialFormElement) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeFragment(this@Fragments.gameTutorialFormElement.marshaller)
          }

      override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is Fragments) return false


        if(gameTutorialFormElement != other.gameTutorialFormElement) return false
        return true
      }

      override fun hashCode(): Int = 0 + gameTutorialFormElement.hashCode()

      override fun toString(): String {
        return "Fragments(gameTutorialFormElement=" + gameTutorialFormElement + ")"
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename",
            null))


        // Reads the fragment data spread into the tutorial object.
        fun map(reader: ResponseReader): Fragments {
          // readFragment hands the fragment reader to GameTutorialFormElement.map, and the !!
          // throws if that yields null, so a tutorial without the fragment cannot be built.
          val gameTutorialFormElement = reader.readFragment<GameTutorialFormElement>(FIELDS[0]) { reader ->
            GameTutorialFormElement.map(reader)
          }!!
          return Fragments(gameTutorialFormElement)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))


      /**
       * Reads __typename first and then passes the same reader to Fragments.map, because the
       * fragment's fields are read from this tutorial object rather than from a child.
       */
      fun map(reader: ResponseReader): Tutorial {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return Tutorial(__typename, fragments)
      }
    }
  }

  companion object {
      /**
       * Index order here is the contract shared by marshaller and map: 0 is __typename, 1 is id, 2
       * and 3 are the nullable titles, 4 is the tutorial object, 5 to 7 are the URL images and 8
       * is the count.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
        ResponseField.forString("screenTitle", "screenTitle", null, true, null),
        ResponseField.forString("buttonTitle", "buttonTitle", null, true, null),
        ResponseField.forObject("tutorial", "tutorial", null, false, null),
        ResponseField.forCustomType("backgroundImage", "backgroundImage", null, false, CustomScalar.URL, null),
        ResponseField.forCustomType("collectibleImage", "collectibleImage", null, false,
          CustomScalar.URL, null),     ResponseField.forCustomType("collectorImage", "collectorImage", null,
          false, CustomScalar.URL, null), ResponseField.forInt("minCollectibleCount",
          "minCollectibleCount", null, false, null))

    /**
     * Required fields end in !!, so a null from the reader for any of them throws instead of
     * producing a partial element; only screenTitle and buttonTitle may stay null.
     */
    fun map(reader: ResponseReader): LorraDorFormElement {
      val __typename = reader.readString(FIELDS[0])!!
      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
      val screenTitle = reader.readString(FIELDS[2])
      val buttonTitle = reader.readString(FIELDS[3])
      // readObject steps into the tutorial's child object and builds it with Tutorial.map.
      val tutorial = reader.readObject<Tutorial>(FIELDS[4]) { reader ->
        Tutorial.map(reader)
      }!!
      val backgroundImage = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)!!
      val collectibleImage = reader.readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)!!
      val collectorImage = reader.readCustomType<String>(FIELDS[7] as ResponseField.CustomTypeField)!!
      // readInt returns Int? here, and the !! turns it into the non-null minCollectibleCount.
      val minCollectibleCount = reader.readInt(FIELDS[8])!!
      return LorraDorFormElement(__typename, id, screenTitle, buttonTitle, tutorial, backgroundImage,
          collectibleImage, collectorImage, minCollectibleCount)
    }
  }
}
