package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Value type for one content element. equals, hashCode and toString cover all five properties, so
 * two instances mapped from the same data compare equal.
 */
class CalendarTipOverviewContentElement(
  val __typename: String,
  val textHeader: TextHeader?,
  val title: String,
  val icon: String,
  val tips: List<Tip>
) {
  val marshaller: n_2
    get() = n_2 { writer ->
      writer.e(FIELDS[0], this.__typename)
      writer.c(FIELDS[1], this.textHeader?.marshaller)
      writer.e(FIELDS[2], this.title)
      // FIELDS[3] is the entry built with CustomScalar.URL. This cast throws ClassCastException if
      // the order of FIELDS changes.
      writer.b(FIELDS[3] as q_2.d_2, this.icon)
      // A null list writes no items. Each tip is written through its own marshaller.
      writer.f(FIELDS[4], this.tips) { it, listItemWriter ->
        it?.forEach { listItemWriter.e(it.marshaller) }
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

  override fun hashCode(): Int {
    var result = this.__typename.hashCode() * 31
    // A null textHeader adds 0, which matches equals treating two null headers as equal.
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
    val marshaller: n_2
      get() = n_2 { writer1 ->
        writer1.e(FIELDS[0], this.__typename)
        // Fragment fields go through the same writer as __typename, mirroring map, which reads
        // fragments from the parent's reader.
        fragments.marshaller.a(writer1)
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
      val marshaller: n_2
        get() = n_2 { writer ->
          writer.h(textContentElementHeader.marshaller)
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
        private val FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename", "__typename", null))

        fun map(reader: o_2): Fragments {
          // The non-null cast throws if the reader returns null for the fragment.
          val textContentElementHeader = reader.g(FIELDS[0]) { TextContentElementHeader.map(it) } as TextContentElementHeader
          return Fragments(textContentElementHeader)
        }
      }
    }

    companion object {
      private val FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename", "__typename", null, false, null), q_2.g.i("__typename",
          "__typename", null, false, null))

      fun map(reader: o_2): TextHeader {
        val __typename = reader.k(FIELDS[0])!!
        // The fragment is read from this same reader, so its fields sit beside __typename and not
        // under a separate key.
        val fragments = Fragments.map(reader)
        return TextHeader(__typename, fragments)
      }
    }
  }

  class Tip(
    val __typename: String,
    val fragments: Fragments
  ) {
    val marshaller: n_2
      get() = n_2 { writer2 ->
        writer2.e(FIELDS[0], this.__typename)
        fragments.marshaller.a(writer2)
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
      val marshaller: n_2
        get() = n_2 { writer ->
          writer.h(attributedTaggedImageContentElement.marshaller)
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
        private val FIELDS: Array<q_2> = arrayOf(q_2.g.e("__typename", "__typename", null))

        fun map(reader: o_2): Fragments {
          val attributedTaggedImageContentElement = reader.g(FIELDS[0]) { AttributedTaggedImageContentElement.map(it) } as AttributedTaggedImageContentElement
          return Fragments(attributedTaggedImageContentElement)
        }
      }
    }

    companion object {
      private val FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename", "__typename", null, false, null), q_2.g.i("__typename",
          "__typename", null, false, null))

      fun map(reader: o_2): Tip {
        val __typename = reader.k(FIELDS[0])!!
        val fragments = Fragments.map(reader)
        return Tip(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * map and marshaller both address entries by index, so this order is shared by both. Index 3
     * must stay the URL scalar entry that is cast to q_2.d_2. Only textHeader passes true as the
     * fourth argument, matching the only nullable property.
     */
    private val FIELDS: Array<q_2> = arrayOf(q_2.g.i("__typename", "__typename", null, false, null), q_2.g.h("textHeader",
        "textHeader", null, true, null), q_2.g.i("title", "title", null, false, null), q_2.g.b("icon", "icon", null, false,
        CustomScalar.URL, null), q_2.g.g("tips", "tips", null, false, null))

    fun map(reader: o_2): CalendarTipOverviewContentElement {
      // !! throws NullPointerException when a required field is missing.
      val __typename = reader.k(FIELDS[0])!!
      val textHeader = reader.i(FIELDS[1]) { TextHeader.map(it) }
      val title = reader.k(FIELDS[2])!!
      val icon = reader.e(FIELDS[3] as q_2.d_2)!! as String
      // This throws if the list or any element in it is null. An empty list is accepted and gives
      // no tips.
      val tips = reader.j(FIELDS[4]) { it.c { Tip.map(it) } }!!.map { it!! }
      return CalendarTipOverviewContentElement(__typename, textHeader, title, icon, tips)
    }
  }
}
