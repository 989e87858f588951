/*
 * Converts a notification news item between a GraphQL response and a Kotlin data class, using
 * Apollo's ResponseReader for reading and ResponseFieldMarshaller for writing. Reading runs
 * Mapper.map, then TrackingData.map, then Fragments.map, which hands off to the aliased
 * TrackingData fragment; writing follows the same chain through the marshaller methods. At each
 * level the fields array is shared by map and marshaller, so both rely on the same index for each
 * value.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only title, description and trackingData are nullable here, matching the fields that
 * Mapper.fields declares as optional.
 */
data class NotificationNewsItem(

    val __typename: String,

    val id: String,

    val image: String,

    val title: String?,

    val description: String?,

    val target: String,

    val trackingData: TrackingData?

) {

    /**
     * Each value is written against the ResponseField at its index in fields, so the index order
     * here has to match the order used in map.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

        writer.writeString(fields[0], __typename)

        // id, image and target are declared with a CustomScalar, so they are cast to ResponseField.CustomTypeField both
        // here and in map.
        writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)

        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, image)

        writer.writeString(fields[3], title)

        writer.writeString(fields[4], description)

        writer.writeCustom(fields[5] as ResponseField.CustomTypeField, target)

        // When trackingData is null, a null marshaller is passed, so the object is written as
        // null.
        writer.writeObject(fields[6], trackingData?.marshaller())

    }

    companion object Mapper {

        /**
         * Reordering this array without also updating marshaller and map would pair values with
         * the wrong field names and types.
         */
        private val fields = arrayOf(

            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
            ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("description", "description", null, true, null),

            ResponseField.forCustomType(
                "target", "target",
                null, false, CustomScalar.URL, null
            ),

            ResponseField.forObject("trackingData", "trackingData", null, true, null)

        )

        fun map(reader: ResponseReader): NotificationNewsItem {

            // Fields declared as required are force-unwrapped, so a missing value throws
            // NullPointerException instead of producing a partial item.
            val __typename = reader.readString(fields[0])!!

            val id = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!

            val image = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField)!!

            val title = reader.readString(fields[3])

            val description = reader.readString(fields[4])

            val target = reader.readCustomType<String>(fields[5] as ResponseField.CustomTypeField)!!

            // The lambda only runs on a reader scoped to the nested object, and trackingData stays
            // null when the response has none.
            val trackingData = reader.readObject(fields[6]) { (TrackingData.map(it)) }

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

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

            writer.writeString(fields[0], __typename)

            // The fragment writes its values into the same writer right after __typename instead
            // of into a nested object.
            fragments.marshaller().marshal(writer)

        }

        companion object Mapper {

            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): TrackingData {

                val __typename = reader.readString(fields[0])!!

                // The fragment is read from the same reader because its fields sit on this object
                // itself.
                val fragments = Fragments.map(reader)

                return TrackingData(__typename, fragments)

            }

        }

        data class Fragments(

            val trackingData: TrackingDataFragment

        ) {

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->

                writer.writeFragment(trackingData.marshaller())

            }

            companion object Mapper {

                private val fields = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(reader: ResponseReader): Fragments {

                    // The result is force-unwrapped, so a failed fragment read throws instead of
                    // leaving Fragments empty.
                    val trackingData = reader.readFragment(fields[0]) { (TrackingDataFragment.map(it)) }!!

                    return Fragments(trackingData)

                }

            }

        }

    }

}
