package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

// Response model of a content element with an optional headline and a list of image cards.
data class TopImageCardsContentElement(
        val __typename: String,
        val headline: String?,
        val topImageCards: List<TopImageCard>
) {
    fun marshaller() = n_2 {
        writer ->
        writer.e(fields[0], __typename)
        writer.e(fields[1], headline)
        writer.f(fields[2], topImageCards) { value, listItemWriter ->
            if (value != null) {
                value.forEach { listItemWriter.e(it.marshaller()) }
            }
        }
    }

    companion object {
        /**
         * Entries are addressed by position in marshaller and read, so their order must stay in
         * step with those indexes. The third entry pairs the key "topImageCards" with the name
         * "cards", so the two names differ here.
         */
        private val fields: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null,
                        false, null),
                q_2.g.i("headline", "headline", null, true,
                        null),
                q_2.g.g("topImageCards", "cards", null, false,
                        null)
        )

        /**
         * Reading fails with a NullPointerException when __typename or the card list is null.
         */
        fun read(reader: o_2) = TopImageCardsContentElement(
                __typename = reader.k(fields[0])!!,
                headline = reader.k(fields[1]),
                topImageCards = reader.j<TopImageCard>(fields[2]) { listItemReader ->
                listItemReader.c { it -> TopImageCard.read(it) }
             }!!.map {
               // A null entry in the card list fails the whole read rather than being dropped.
               it!!
             }
        )
    }

    // A single image card of the element.
    data class TopImageCard(
            val __typename: String,
            val image: String?,
            val title: String,
            val target: String?,
            val teaserText: String,
            val centerImage: String?,
            val icon: String?,
            val chip: Chip?,
            val trackingData: TrackingData?,
            val favorizationContentId: String?
    ) {
        fun marshaller() = n_2 {
            writer ->
            writer.e(fields[0], __typename)
            writer.b(fields[1] as q_2.d_2,
                    image)
            writer.e(fields[2], title)
            writer.b(fields[3] as q_2.d_2,
                    target)
            writer.e(fields[4], teaserText)
            writer.b(fields[5] as q_2.d_2,
                    centerImage)
            writer.b(fields[6] as q_2.d_2,
                    icon)
            writer.c(fields[7], chip?.marshaller())
            writer.c(fields[8], trackingData?.marshaller())
            writer.b(fields[9] as q_2.d_2,
                    favorizationContentId)
        }

        companion object {
            /**
             * The entries built with g.b carry a custom scalar type. Indexes 1, 3, 5, 6 and 9 are
             * cast to q_2.d_2 below, so reordering these entries makes those casts throw
             * ClassCastException.
             */
            private val fields: Array<q_2> = arrayOf(
                    q_2.g.i("__typename", "__typename", null,
                            false, null),
                    q_2.g.b("image", "image", null, true,
                            CustomScalar.URL, null),
                    q_2.g.i("title", "title", null, false,
                            null),
                    q_2.g.b("target", "target", null, true,
                            CustomScalar.URL, null),
                    q_2.g.i("teaserText", "teaserText", null,
                            false, null),
                    q_2.g.b("centerImage", "centerImage", null,
                            true, CustomScalar.URL, null),
                    q_2.g.b("icon", "icon", null, true, CustomScalar.URL,
                            null),
                    q_2.g.h("chip", "chip", null, true, null),
                    q_2.g.h("trackingData", "trackingData", null, true,
                            null),
                    q_2.g.b("favorizationContentId", "favorizationContentId",
                            null, true, CustomScalar.ID, null)
            )

            /**
             * __typename, title and teaserText are required and throw when null, while every other
             * field may be null.
             */
            fun read(reader: o_2) = TopImageCard(
                    __typename = reader.k(fields[0])!!,
                    image = reader.e(fields[1] as q_2.d_2),
                    title = reader.k(fields[2])!!,
                    target = reader.e(fields[3] as q_2.d_2),
                    teaserText = reader.k(fields[4])!!,
                    centerImage = reader.e(fields[5] as q_2.d_2),
                    icon = reader.e(fields[6] as q_2.d_2),
                    chip = reader.i(fields[7]) { obj -> Chip.read(obj) },
                    trackingData = reader.i(fields[8]) { obj -> TrackingData.read(obj) },
                    favorizationContentId = reader.e(fields[9] as q_2.d_2)
            )
        }
    }

    // Tracking data of an image card, carried as a fragment.
    data class TrackingData(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = n_2 {
            writer ->
            writer.e(fields[0], __typename)
            // The fragment's fields go into the same writer as __typename, so they are not nested
            // under a key of their own.
            fragments.marshaller().a(writer)
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                    q_2.g.i("__typename", "__typename", null,
                            false, null),
                    q_2.g.i("__typename", "__typename", null,
                            false, null)
            )

            /**
             * The fragment is read from this same reader, so its fields sit beside __typename in
             * one object.
             */
            fun read(reader: o_2) = TrackingData(
                    __typename = reader.k(fields[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        data class Fragments(
                val trackingData: app.content.TrackingData
        ) {
            @Suppress("unused_parameter")
            fun marshaller() = n_2 {
                writer ->
                writer.h(trackingData.marshaller())
            }

            companion object {
                private val fields: Array<q_2> = arrayOf(
                        q_2.g.e("__typename", "__typename", null)
                )

                /**
                 * Reading throws when the fragment comes back null, so a TrackingData always holds
                 * its fragment.
                 */
                fun read(reader: o_2) = Fragments(
                        trackingData = reader.g(fields[0]) { reader ->
                        app.content.TrackingData.read(reader)
                    }!!
                )
            }
        }
    }

    // Chip of an image card, carried as a fragment.
    data class Chip(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = n_2 {
            writer ->
            writer.e(fields[0], __typename)
            // Like TrackingData, the chip fragment is written into the same writer as __typename.
            fragments.marshaller().a(writer)
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                    q_2.g.i("__typename", "__typename", null,
                            false, null),
                    q_2.g.i("__typename", "__typename", null,
                            false, null)
            )

            fun read(reader: o_2) = Chip(
                    __typename = reader.k(fields[0])!!,
                    fragments = Fragments.read(reader)
            )
        }

        data class Fragments(
                val contentChip: ContentChip
        ) {
            @Suppress("unused_parameter")
            fun marshaller() = n_2 {
                writer ->
                writer.h(contentChip.marshaller())
            }

            companion object {
                private val fields: Array<q_2> = arrayOf(
                        q_2.g.e("__typename", "__typename", null)
                )

                /**
                 * A Chip always holds a ContentChip, or reading fails with a NullPointerException.
                 */
                fun read(reader: o_2) = Fragments(
                        contentChip = reader.g(fields[0]) { reader ->
                        ContentChip.read(reader)
                    }!!
                )
            }
        }
    }
}
