package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class ManualContentElement(
    val __typename: String,
    val headline: String?,
    val steps: List<Step>,
    val styledLink: StyledLink?,
    val trackingData: TrackingData?
) {
    fun marshaller(): n_2 {
        return n_2 { writer ->
            writer.e(
                FIELDS[0],
                __typename
            )
            writer.e(
                FIELDS[1],
                headline
            )
            // each step is written as an object of the list
            writer.f(
                FIELDS[2],
                steps
            ) { value, listItemWriter ->
                value?.forEach { item ->
                    listItemWriter.e(item.marshaller())
                }
            }
            // An absent styledLink passes null here instead of an empty object.
            writer.c(
                FIELDS[3],
                styledLink?.marshaller()
            )
            writer.c(
                FIELDS[4],
                trackingData?.marshaller()
            )
        }
    }

    companion object {
        /**
         * The marshaller and the mapper both address these entries only by index, so reordering or
         * inserting an entry shifts every read and write. The false/true flags line up with the
         * constructor's non-null and nullable properties.
         */
        private val FIELDS: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.i("headline", "headline", null, true, null),
            q_2.g.g("steps", "steps", null, false, null),
            q_2.g.h(
                "styledLink",
                "link",
                null,
                true,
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

        /**
         * One shared instance is enough because the mapper holds no state.
         */
        val MAPPER = ManualContentMapper()
    }

    class ManualContentMapper {
        fun map(reader: o_2): ManualContentElement {
            val typename: String? = reader.k(FIELDS[0])
            // Throws NullPointerException when __typename is absent. It is declared non-null in
            // FIELDS[0].
            typename!!
            val headline: String? = reader.k(FIELDS[1])
            val steps: List<Step?>? = reader.j(
                FIELDS[2]
            ) { listItemReader ->
                listItemReader.c { reader ->
                    Step.MAPPER.map(reader)
                }
            }
            // A missing steps list fails the mapping. An empty list passes and yields an element
            // with no steps.
            steps!!
            val styledLink = reader.i(FIELDS[3]) { reader ->
                StyledLink.MAPPER.map(reader)
            }
            val trackingData = reader.i(FIELDS[4]) { reader ->
                TrackingData.MAPPER.map(reader)
            }
            // Each step is asserted non-null, so one null entry in the list makes the whole
            // element fail to map rather than being dropped.
            return ManualContentElement(typename, headline, steps.map { it!! }, styledLink, trackingData)
        }
    }

    data class Step (
        val __typename: String,
        val headline: String,
        val description: String?,
        val image: String?
    ) {
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.e(FIELDS[0], __typename)
                writer.e(FIELDS[1], headline)
                writer.e(FIELDS[2], description)
                // The cast throws ClassCastException unless entry 3 is a q_2.d_2, so that entry
                // must stay the one built with CustomScalar.URL.
                writer.b(FIELDS[3] as q_2.d_2, image)
            }
        }

        companion object {
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("headline", "headline", null, false, null),
                q_2.g.i("description", "description", null, true, null),
                q_2.g.b("image", "image", null, true, CustomScalar.URL, null)
            )

            val MAPPER = StepMapper()
        }

        class StepMapper {
            fun map(reader: o_2): Step {
                val typename: String? = reader.k(FIELDS[0])
                typename!!

                val headline: String? = reader.k(FIELDS[1])
                // Headline is required for a step, while description and image may be null.
                headline!!

                val description: String? = reader.k(FIELDS[2])
                val image: String? = reader.e(FIELDS[3] as q_2.d_2)

                return Step(typename, headline, description, image)
            }
        }
    }

    data class StyledLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.e(FIELDS[0], __typename)
                fragments.marshaller().a(writer)
            }
        }

        companion object {
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            val MAPPER = StyledLinkMapper()
        }

        class StyledLinkMapper {
            fun map(reader: o_2): StyledLink {
                val typename: String = reader.k(FIELDS[0])!!
                // The fragment is read from the same reader as __typename, not from a nested
                // object, so both come from one set of fields.
                val fragments: Fragments = Fragments.MAPPER.map(reader)

                return StyledLink(__typename = typename, fragments = fragments)
            }
        }

        /**
         * The type is fully qualified because the enclosing class is also named StyledLink. It
         * means the top-level app.content.StyledLink, not this nested class.
         */
        data class Fragments(
            val styledLink: app.content.StyledLink
        ) {
            fun marshaller(): n_2 {
                return n_2 { writer ->
                    // the fragment writes its own fields into the same object
                    writer.h(styledLink.marshaller())
                }
            }

            companion object {
                private val FIELDS: Array<q_2> = arrayOf(
                    q_2.g.e("__typename", "__typename", null)
                )

                val MAPPER = StyledLinkFragmentsMapper()
            }

            class StyledLinkFragmentsMapper {
                fun map(reader: o_2): Fragments {
                    val styledLink: app.content.StyledLink? = reader.g(FIELDS[0]) { reader ->
                        app.content.StyledLink.parser.map(reader)
                    }
                    // Throws if the fragment cannot be read, so a StyledLink always carries its
                    // fragment.
                    styledLink!!

                    return Fragments(styledLink = styledLink)
                }
            }
        }

    }

    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.e(FIELDS[0], __typename)
                fragments.marshaller().a(writer)
            }
        }

        companion object {
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            val MAPPER = TrackingDataMapper()
        }

        class TrackingDataMapper {
            fun map(reader: o_2): TrackingData {
                val typename: String = reader.k(FIELDS[0])!!
                val fragments: Fragments = Fragments.MAPPER.map(reader)

                return TrackingData(__typename = typename, fragments = fragments)
            }
        }

        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): n_2 {
                return n_2 { writer ->
                    // the fragment writes its own fields into the same object
                    writer.h(trackingData.marshaller())
                }
            }

            companion object {
                private val FIELDS: Array<q_2> = arrayOf(
                    q_2.g.e("__typename", "__typename", null)
                )

                val MAPPER = TrackingDataFragmentsMapper()
            }

            class TrackingDataFragmentsMapper {
                fun map(reader: o_2): Fragments {
                    val trackingData: app.content.TrackingData? = reader.g(FIELDS[0]) { reader ->
                        app.content.TrackingData.map(reader)
                    }
                    // Throws if the fragment cannot be read, so a TrackingData always carries its
                    // fragment.
                    trackingData!!

                    return Fragments(trackingData = trackingData)
                }
            }
        }

    }
}
