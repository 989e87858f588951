package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Holds one parsed widget. Only target and trackingData are nullable, which matches the two fields
 * declared optional in the companion's fields array.
 */
data class LandeVanTodoWidget(
    val __typename: String,
    val title: String,
    val description: String,
    val todos: List<Todo>,
    val bottomText: String,
    val target: String?,
    val trackingData: TrackingData?
) {
    data class Todo(
        val __typename: String,
        val image: String,
        val title: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(LandeVanTodoWidget.Todo.fields[0], this@Todo.__typename)
                // Index 1 is built with forCustomType, so the cast to CustomTypeField holds and
                // image is written through the URL scalar.
                writer.writeCustom(LandeVanTodoWidget.Todo.fields[1] as ResponseField.CustomTypeField, image)
                writer.writeString(LandeVanTodoWidget.Todo.fields[2], this@Todo.title)
            }
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, false, null)
            )

            /**
             * Reads the three fields in array order, and a null for any of them throws
             * NullPointerException from !!.
             */
            operator fun invoke(reader: ResponseReader): Todo {
                return Todo(
                    reader.readString(LandeVanTodoWidget.Todo.fields[0])!!,
                    reader.readCustomType<String>(LandeVanTodoWidget.Todo.fields[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(LandeVanTodoWidget.Todo.fields[2])!!
                )
            }
        }
    }

    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(LandeVanTodoWidget.fields[0], this@LandeVanTodoWidget.__typename)
            writer.writeString(LandeVanTodoWidget.fields[1], title)
            // Index 2 is the HTMLTEXT custom scalar, so description goes through writeCustom
            // rather than writeString.
            writer.writeCustom(LandeVanTodoWidget.fields[2] as ResponseField.CustomTypeField,
                description)
            writer.writeList(LandeVanTodoWidget.fields[3], todos, TodoListWriter)
            writer.writeString(LandeVanTodoWidget.fields[4], bottomText)
            writer.writeCustom(LandeVanTodoWidget.fields[5] as ResponseField.CustomTypeField,
                target)
            // When trackingData is null, a null marshaller is passed for this nullable field.
            writer.writeObject(LandeVanTodoWidget.fields[6], trackingData?.marshaller())
        }
    }

    /**
     * Pairs the tracking object's __typename with fragment data parsed from the same reader.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val trackingData: app.content.TrackingData
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // All writing is handed to the fragment type's marshaller, so its fields land
                    // in the same writer as the enclosing object.
                    writer.writeFragment(this@Fragments.trackingData.marshaller())
                }
            }

            companion object {
                private val fields = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Uses the fragment field at index 0 together with TrackingDataFragmentReader.
                    // The result is forced with !!, so a null result throws.
                    val trackingData = reader.readFragment(LandeVanTodoWidget.TrackingData.Fragments.fields[0],
                        TrackingDataFragmentReader)

                    return LandeVanTodoWidget.TrackingData.Fragments(
                        trackingData!!
                    )
                }
            }
        }

        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(LandeVanTodoWidget.TrackingData.fields[0], this@TrackingData.__typename)
                // Fragment fields are written into the same writer right after __typename, not as
                // a nested object, which mirrors how invoke reads them.
                this@TrackingData.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first and then passes the same reader to Fragments, so both values
             * come from one response object.
             */
            operator fun invoke(reader: ResponseReader): TrackingData {
                return TrackingData(
                    reader.readString(LandeVanTodoWidget.TrackingData.fields[0])!!,
                    LandeVanTodoWidget.TrackingData.Fragments.invoke(reader)
                )
            }
        }
    }

    companion object {
        /**
         * invoke and marshaller both address these entries by position, so inserting or reordering
         * one shifts every index used below.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forCustomType("description", "description", null, false, CustomScalar.HTMLTEXT, null),
            ResponseField.forList("todos", "todos", null, false, null),
            ResponseField.forString("bottomText", "bottomText", null, false, null),
            ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
            ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): LandeVanTodoWidget {
            return LandeVanTodoWidget(
                reader.readString(LandeVanTodoWidget.fields[0])!!,
                reader.readString(LandeVanTodoWidget.fields[1])!!,
                reader.readCustomType<String>(LandeVanTodoWidget.fields[2] as ResponseField.CustomTypeField)!!,
                reader.readList(LandeVanTodoWidget.fields[3], TodoListReader)!!.map { it!! },
                reader.readString(LandeVanTodoWidget.fields[4])!!,
                reader.readCustomType<String>(LandeVanTodoWidget.fields[5] as ResponseField.CustomTypeField),
                reader.readObject(LandeVanTodoWidget.fields[6], TrackingDataReader)
            )
        }
    }
}
