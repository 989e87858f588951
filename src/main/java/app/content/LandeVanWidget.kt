package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class LandeVanWidget(
    val __typename: String,
    val landeVanState: LandeVanState?,
) {
    companion object Mapper {
        /**
         * map and marshaller both use indexes 0 and 1. The object is read under the response name
         * "landeVanState" for the schema field "state", and its true flag lets it be null.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("landeVanState", "state", null, true, null),
        )

        /**
         * The !! throws if __typename is absent; landeVanState stays null when the response
         * has no "state" object.
         */
        fun map(reader: ResponseReader): LandeVanWidget {
            return LandeVanWidget(
                __typename = reader.readString(FIELDS[0])!!,
                landeVanState = reader.readObject(FIELDS[1]) { LandeVanState.Mapper.map(it) },
            )
        }
    }

    fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(FIELDS[0], this@LandeVanWidget.__typename)
        writer.writeObject(FIELDS[1], this@LandeVanWidget.landeVanState?.marshaller())
    }

    data class LandeVanState(
        val __typename: String,
        val fragments: Fragments,
    ) {
        companion object Mapper {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null),
            )

            fun map(reader: ResponseReader): LandeVanState {
                return LandeVanState(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.Mapper.map(reader),
                )
            }
        }

        fun marshaller() = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(FIELDS[0], this@LandeVanState.__typename)
            // Writes the fragment fields into this same writer, mirroring how map reads them.
            this@LandeVanState.fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val landeVanTodoWidget: LandeVanTodoWidget?,
        ) {
            companion object Mapper {
                /**
                 * The type condition makes readFragment return null unless __typename is
                 * LandeVanTodoWidget.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("LandeVanTodoWidget")))),
                )

                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        landeVanTodoWidget = reader.readFragment(FIELDS[0]) { LandeVanTodoWidget.invoke(it) },
                    )
                }
            }

            /**
             * writeFragment receives null when the state was not a LandeVanTodoWidget, matching
             * the type condition used on read.
             */
            fun marshaller() = ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(this@Fragments.landeVanTodoWidget?.marshaller()) }
        }
    }
}
