/*
 * Turns a GraphQL response object with a type name, an optional text header, a title, an icon URL
 * and a list of tips into Kotlin objects, and writes the same tree back out through Apollo's
 * reader and marshaller interfaces. The companion map reads the top-level fields in FIELDS order
 * and hands the header to TextHeader.map and each list entry to Tip.map. Each of those reads its
 * own __typename and then passes the same reader on to its Fragments.map, which wraps a single
 * fragment object. The marshaller getters walk the tree in the same order and field layout.
 * equals, hashCode and toString cover every property at each level.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class CalendarTipOverviewContentElement(
  val __typename: String,
  val textHeader: TextHeader?,
  val title: String,
  val icon: String,
  val tips: List<Tip>
) {
  /**
   * A new marshaller is built on every access and reads the current property values when it runs,
   * writing them in index order 0 to 4.
   */
  val marshaller: ResponseFieldMarshaller
    get() = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], this.__typename)
      // When textHeader is null, null is passed as the marshaller, which fits the nullable
      // declaration of FIELDS[1].
      writer.writeObject(FIELDS[1], this.textHeader?.marshaller)
      writer.writeString(FIELDS[2], this.title)
      // The cast holds only while FIELDS[3] is built with forCustomType; any other factory would
      // throw ClassCastException here.
      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, this.icon)
      // Each tip writes itself as one list item through its own marshaller, so the output keeps
      // the order of the list.
      writer.writeList(FIELDS[4], this.tips) { it, listItemWriter ->
        it?.forEach { listItemWriter.writeObject(it.marshaller) }
      }
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CalendarTipOverviewContentElement) return false
    if (this.__typename != other.__typename) return false
    if (this.textHeader != other.textHeader) return false
    if (this.title != other.title) return false
    if (this.icon != other.icon) return false
    if (this.tips != other.tips) return false
    return true
  }

  /**
   * The first product is not multiplied again before the header hash is added, so a __typename
   * hash of 2 and a header hash of 5 give 2*31+5 = 67 before the title step. A null header adds 0,
   * and Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = this.__typename.hashCode() * 31
    result = result + (this.textHeader?.hashCode() ?: 0)
    result = result * 31 + this.title.hashCode()
    result = result * 31 + this.icon.hashCode()
    result = result * 31 + this.tips.hashCode()
    return result
  }

  override fun toString(): String {
    return "CalendarTipOverviewContentElement(__typename=" + this.__typename + ", textHeader=" +
        this.textHeader + ", title=" + this.title + ", icon=" + this.icon + ", tips=" + this.tips +
        ")"
  }

  class TextHeader(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, and then the fragment marshaller writes to the same writer, so
     * the fragment's fields go into this object rather than into a nested one.
     */
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer1 ->
        writer1.writeString(FIELDS[0], this.__typename)
        fragments.marshaller.marshal(writer1)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TextHeader) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode() * 31
      result = result + this.fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "TextHeader(__typename=" + this.__typename + ", fragments=" + this.fragments + ")"
    }

    class Fragments(
      val textContentElementHeader: TextContentElementHeader
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          writer.writeFragment(textContentElementHeader.marshaller)
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.textContentElementHeader != other.textContentElementHeader) return false
        return true
      }

      override fun hashCode(): Int {
        return this.textContentElementHeader.hashCode()
      }

      override fun toString(): String {
        return "Fragments(textContentElementHeader=" + this.textContentElementHeader + ")"
      }

      companion object {
        /**
         * This is the single entry that readFragment in map uses to locate the header fragment.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun map(reader: ResponseReader): Fragments {
          // The cast to a non-null type throws if readFragment returns null, so a header without
          // the fragment fails here instead of producing a TextHeader with an empty fragment.
          val textContentElementHeader = reader.readFragment(FIELDS[0]) { TextContentElementHeader.map(it) } as TextContentElementHeader
          return Fragments(textContentElementHeader)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      /**
       * The same reader is used for both steps, so the fragment is read from this object's fields
       * rather than from a child field.
       */
      fun map(reader: ResponseReader): TextHeader {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return TextHeader(__typename, fragments)
      }
    }
  }

  class Tip(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: ResponseFieldMarshaller
      get() = ResponseFieldMarshaller { writer2 ->
        writer2.writeString(FIELDS[0], this.__typename)
        fragments.marshaller.marshal(writer2)
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tip) return false
      if (this.__typename != other.__typename) return false
      if (this.fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.__typename.hashCode() * 31
      result = result + this.fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "Tip(__typename=" + this.__typename + ", fragments=" + this.fragments + ")"
    }

    class Fragments(
      val attributedTaggedImageContentElement: AttributedTaggedImageContentElement
    ) {
      val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller { writer ->
          writer.writeFragment(attributedTaggedImageContentElement.marshaller)
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.attributedTaggedImageContentElement != other.attributedTaggedImageContentElement) return false
        return true
      }

      override fun hashCode(): Int {
        return this.attributedTaggedImageContentElement.hashCode()
      }

      override fun toString(): String {
        return "Fragments(attributedTaggedImageContentElement=" + this.attributedTaggedImageContentElement +
            ")"
      }

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun map(reader: ResponseReader): Fragments {
          // The instance is built through the invoke operator of
          // AttributedTaggedImageContentElement, not through a map function. As at the header, a
          // null result fails the non-null cast.
          val attributedTaggedImageContentElement = reader.readFragment(FIELDS[0]) { AttributedTaggedImageContentElement.invoke(it) } as AttributedTaggedImageContentElement
          return Fragments(attributedTaggedImageContentElement)
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      /**
       * As in TextHeader.map, __typename is read before the shared reader goes to Fragments.map,
       * and a null type name throws at the !! operator.
       */
      fun map(reader: ResponseReader): Tip {
        val __typename = reader.readString(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return Tip(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * map and marshaller both address entries by index, so this order is shared by both. Index 3
     * must stay the URL scalar entry that is cast to ResponseField.CustomTypeField. Only textHeader passes true as the
     * fourth argument, matching the only nullable property.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("textHeader",
        "textHeader", null, true, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forCustomType("icon", "icon", null, false,
        CustomScalar.URL, null), ResponseField.forList("tips", "tips", null, false, null))

    /**
     * Every field except textHeader is required, so each !! throws NullPointerException when the
     * response holds null there.
     */
    fun map(reader: ResponseReader): CalendarTipOverviewContentElement {
      val __typename = reader.readString(FIELDS[0])!!
      val textHeader = reader.readObject(FIELDS[1]) { TextHeader.map(it) }
      val title = reader.readString(FIELDS[2])!!
      val icon = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
      // Each list element is read as an object through Tip.map. The outer !! rejects a null list,
      // and the inner map fails on the first null element, so for example a list of three items
      // gives three Tip instances in the same order, while any null among them aborts the whole
      // read.
      val tips = reader.readList(FIELDS[4]) { it.readObject { Tip.map(it) } }!!.map { it!! }
      return CalendarTipOverviewContentElement(__typename, textHeader, title, icon, tips)
    }
  }
}
