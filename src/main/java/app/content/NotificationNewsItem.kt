package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class NotificationNewsItem(

    val __typename: String,

    val id: String,

    val image: String,

    val title: String?,

    val description: String?,

    val target: String,

    val trackingData: TrackingData?

) {

    fun marshaller(): n_2 = n_2 { writer ->

        writer.e(fields[0], __typename)

        // id, image and target are declared with a CustomScalar, so they are cast to q_2.d_2 both
        // here and in map.
        writer.b(fields[1] as q_2.d_2, id)

        writer.b(fields[2] as q_2.d_2, image)

        writer.e(fields[3], title)

        writer.e(fields[4], description)

        writer.b(fields[5] as q_2.d_2, target)

        writer.c(fields[6], trackingData?.marshaller())

    }

    companion object Mapper {

        /**
         * marshaller and map address entries by index, so inserting or reordering one shifts every
         * later field. The fourth argument is true exactly for the properties declared nullable.
         */
        private val fields = arrayOf(

            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b("id", "id", null, false, CustomScalar.ID, null),
            q_2.g.b("image", "image", null, false, CustomScalar.URL, null),
            q_2.g.i("title", "title", null, true, null),
            q_2.g.i("description", "description", null, true, null),

            q_2.g.b(
                "target", "target",
                null, false, CustomScalar.URL, null
            ),

            q_2.g.h("trackingData", "trackingData", null, true, null)

        )

        fun map(reader: o_2): NotificationNewsItem {

            // A null for a non-nullable field throws NullPointerException here instead of building
            // a partial item.
            val __typename = reader.k(fields[0])!!

            val id = reader.e<String>(fields[1] as q_2.d_2)!!

            val image = reader.e<String>(fields[2] as q_2.d_2)!!

            val title = reader.k(fields[3])

            val description = reader.k(fields[4])

            val target = reader.e<String>(fields[5] as q_2.d_2)!!

            val trackingData = reader.i(fields[6]) { (TrackingData.map(it)) }

            return NotificationNewsItem(
                __typename,
                id,
                image,
                title,
                description,
                target,
                trackingData
            )

        }

    }

    data class TrackingData(

        val __typename: String,

        val fragments: Fragments

    ) {

        fun marshaller(): n_2 = n_2 { writer ->

            writer.e(fields[0], __typename)

            // The fragment is passed this same writer, so its fields go beside __typename rather
            // than into a nested object.
            fragments.marshaller().a(writer)

        }

        companion object Mapper {

            private val fields = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            fun map(reader: o_2): TrackingData {

                val __typename = reader.k(fields[0])!!

                // Fragments reads from the same reader as TrackingData, matching how it is
                // written.
                val fragments = Fragments.map(reader)

                return TrackingData(__typename, fragments)

            }

        }

        data class Fragments(

            val trackingData: TrackingDataFragment

        ) {

            fun marshaller(): n_2 = n_2 { writer ->

                writer.h(trackingData.marshaller())

            }

            companion object Mapper {

                private val fields = arrayOf(q_2.g.e("__typename", "__typename", null))

                fun map(reader: o_2): Fragments {

                    // A missing fragment throws NullPointerException, so any TrackingData present
                    // must carry one.
                    val trackingData = reader.g(fields[0]) { (TrackingDataFragment.map(it)) }!!

                    return Fragments(trackingData)

                }

            }

        }

    }

}
