package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class MarketingTeaserContentElement(
  val __typename: String,
  val closableId: String?,
  val marketingTeaserTitle: String?,
  val description: String?,
  val marketingTeaserImage: String?,
  val aspectRatio: Double,
  val target: String?,
  val descriptionTarget: String?,
  val trackingData: TrackingData?
) {
  fun toMarshaller(): n_2 = n_2 { writer ->
    writer.e(FIELDS[0], __typename)
    writer.b(FIELDS[1] as q_2.d_2, closableId)
    writer.e(FIELDS[2], marketingTeaserTitle)
    writer.e(FIELDS[3], description)
    writer.b(FIELDS[4] as q_2.d_2, marketingTeaserImage)
    writer.d(FIELDS[5], aspectRatio)
    writer.b(FIELDS[6] as q_2.d_2, target)
    writer.b(FIELDS[7] as q_2.d_2, descriptionTarget)
    writer.c(FIELDS[8], trackingData?.toMarshaller())
  }

  companion object Mapper {
    /**
     * map and toMarshaller address these entries by index 0 to 8. Entries built with q_2.g.b are
     * cast to q_2.d_2 at their index, so reordering them breaks both methods at runtime.
     */
    private val FIELDS = arrayOf(
      q_2.g.i(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      q_2.g.b(
        "closableId",
        "closableId",
        null,
        true,
        CustomScalar.ID,
        null
      ),
      q_2.g.i(
        "marketingTeaserTitle",
        "title",
        null,
        true,
        null
      ),
      q_2.g.i(
        "description",
        "description",
        null,
        true,
        null
      ),
      q_2.g.b(
        "marketingTeaserImage",
        "image",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      q_2.g.c(
        "aspectRatio",
        "aspectRatio",
        null,
        false,
        null
      ),
      q_2.g.b(
        "target",
        "target",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      q_2.g.b(
        "descriptionTarget",
        "descriptionTarget",
        null,
        true,
        CustomScalar.URL,
        null
      ),
      q_2.g.h(
        "trackingData",
        "trackingData",
        null,
        true,
        null
      )
    )

    fun map(reader: o_2): MarketingTeaserContentElement {
      val __typename = reader.k(FIELDS[0])!!
      val closableId = reader.e<String>(FIELDS[1] as q_2.d_2)
      val marketingTeaserTitle = reader.k(FIELDS[2])
      val description = reader.k(FIELDS[3])
      val marketingTeaserImage = reader.e<String>(FIELDS[4] as q_2.d_2)
      // aspectRatio is the only non-null field besides __typename, so a missing value throws
      // NullPointerException here.
      val aspectRatio = reader.a(FIELDS[5])!!
      val target = reader.e<String>(FIELDS[6] as q_2.d_2)
      val descriptionTarget = reader.e<String>(FIELDS[7] as q_2.d_2)
      // A null trackingData in the response leaves this property null, and toMarshaller then
      // passes null for it.
      val trackingData = reader.i(FIELDS[8]) { reader: o_2 ->
        TrackingData.map(reader)
      }

      return MarketingTeaserContentElement(
        __typename = __typename,
        closableId = closableId,
        marketingTeaserTitle = marketingTeaserTitle,
        description = description,
        marketingTeaserImage = marketingTeaserImage,
        aspectRatio = aspectRatio,
        target = target,
        descriptionTarget = descriptionTarget,
        trackingData = trackingData
      )
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun toMarshaller(): n_2 = n_2 { writer ->
      writer.e(FIELDS[0], __typename)
      // Fragment fields go through this same writer, just as Fragments.map reads them from this
      // same reader.
      fragments.toMarshaller().a(writer)
    }

    companion object Mapper {
      private val FIELDS = arrayOf(
        q_2.g.i(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        q_2.g.i(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      fun map(reader: o_2): TrackingData {
        val __typename = reader.k(FIELDS[0])!!
        // Fragments reads from this reader, not from a nested object.
        val fragments = Fragments.map(reader)
        return TrackingData(
          __typename = __typename,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun toMarshaller(): n_2 = n_2 { writer ->
        writer.h(trackingData.marshaller())
      }

      companion object Mapper {
        private val FIELDS = arrayOf(
          q_2.g.e(
            "__typename",
            "__typename",
            null
          )
        )

        fun map(reader: o_2): Fragments {
          // !! turns a null result into NullPointerException, so Fragments never holds a null
          // trackingData.
          val trackingData = reader.g(FIELDS[0]) { reader: o_2 ->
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
