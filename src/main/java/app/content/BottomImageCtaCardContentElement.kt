package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2
import app.cache.request.p_2

/**
 * parse and marshaller both reach fields by index 0–5 into responseFields, so reordering the array
 * means updating both in step.
 */
data class BottomImageCtaCardContentElement(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val image: String,
  val link: Link,
  val trackingData: TrackingData?,
) {
  fun marshaller(): n_2 = object : n_2 {
    override fun a(writer: p_2) {
      writer.e(responseFields[0], __typename)
      writer.e(responseFields[1], title)
      writer.e(responseFields[2], subtitle)
      // Index 3 is declared with CustomScalar.URL, so it is cast to q_2.d_2 here and in parse,
      // while the property stays a plain String.
      writer.b(responseFields[3] as q_2.d_2, image)
      writer.c(responseFields[4], link.marshaller())
      // trackingData is the only field flagged nullable (true at index 5), so null can reach the
      // writer here.
      writer.c(responseFields[5], trackingData?.marshaller())
    }
  }

  companion object {
    private val responseFields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("title", "title", null, false, null),
        q_2.g.i("subtitle", "subtitle", null, false, null),
        q_2.g.b("image", "image", null, false, CustomScalar.URL, null),
        q_2.g.h("link", "link", null, false, null),
        q_2.g.h("trackingData", "trackingData", null, true, null)
        )

    /**
     * Every field but trackingData is declared non-null, so a missing one throws through !!
     * instead of yielding a partial element.
     */
    fun parse(reader: o_2): BottomImageCtaCardContentElement = BottomImageCtaCardContentElement(
        reader.k(responseFields[0])!!,
        reader.k(responseFields[1])!!,
        reader.k(responseFields[2])!!,
        reader.e(responseFields[3] as q_2.d_2)!! as String,
        reader.i<Link>(responseFields[4]) {
 reader ->
          Link.parse(reader)
        }!!,
        reader.i<TrackingData>(responseFields[5]) {
 reader ->
          TrackingData.parse(reader)
        })
  }

  data class Link(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun a(writer: p_2) {
        writer.e(responseFields[0], __typename)
        // Fragment fields go to the same writer rather than a nested object, so they sit at the
        // same level as __typename.
        fragments.marshaller().a(writer)
      }
    }

    companion object {
      private val responseFields: Array<q_2> = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("__typename", "__typename", null, false, null)
          )

      fun parse(reader: o_2): Link = Link(
        reader.k(responseFields[0])!!,
        Fragments.parse(reader))
    }

    data class Fragments(
      val link: LinkFragment,
    ) {
      fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
          writer.h(link.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<q_2> = arrayOf(
            q_2.g.e("__typename", "__typename", null)
            )

        fun parse(reader: o_2): Fragments = Fragments(
          reader.g<LinkFragment>(responseFields[0]) {
 reader ->
            LinkFragment.parse(reader)
          }!!)
      }
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments,
  ) {
    fun marshaller(): n_2 = object : n_2 {
      override fun a(writer: p_2) {
        writer.e(responseFields[0], __typename)
        fragments.marshaller().a(writer)
      }
    }

    companion object {
      private val responseFields: Array<q_2> = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("__typename", "__typename", null, false, null)
          )

      fun parse(reader: o_2): TrackingData = app.content.BottomImageCtaCardContentElement.TrackingData(
        reader.k(responseFields[0])!!,
        Fragments.parse(reader))
    }

    /**
     * Inside this class the nested TrackingData shadows the top-level one, so
     * app.content.TrackingData must stay fully qualified.
     */
    data class Fragments(
      val trackingData: app.content.TrackingData,
    ) {
      fun marshaller(): n_2 = object : n_2 {
        override fun a(writer: p_2) {
          writer.h(trackingData.marshaller())
        }
      }

      companion object {
        private val responseFields: Array<q_2> = arrayOf(
            q_2.g.e("__typename", "__typename", null)
            )

        fun parse(reader: o_2): Fragments = Fragments(
          reader.g<app.content.TrackingData>(responseFields[0]) {
 reader ->
            app.content.TrackingData.parse(reader)
          }!!)
      }
    }
  }
}
