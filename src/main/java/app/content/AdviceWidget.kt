/*
 * Maps a GraphQL response object that holds a type name and an optional state into immutable data
 * classes, and writes it back out. Reading goes top-down: the outer invoke reads the type name and
 * then the state object. The state's invoke reads its own type name and hands the same reader to
 * Fragments, which tries three fragment types by type condition. Each marshaller mirrors that
 * order on the writer side and uses the same companion field arrays, so reading and writing stay
 * aligned only while those arrays and their indices agree.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class AdviceWidget(
    val __typename: String,
    val adviceWidgetState: AdviceWidgetState?
) {
    /**
     * Writes the type name under fields[0] and the state under fields[1]; when the state is null,
     * a null marshaller is passed, so the state is written as absent.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(fields[0], __typename)
            writer.writeObject(fields[1], adviceWidgetState?.marshaller())
        }
    }

    data class AdviceWidgetState(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Fragments are marshalled straight into this writer rather than as a nested object,
         * because fragment fields live on the same response object as the type name.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val adviceMailStatusWidget: AdviceMailStatusWidget?,
            val adviceCallStatusWidget: AdviceCallStatusWidget?,
            val adviceRatingWidget: AdviceRatingWidget?
        ) {
            /**
             * Writes the three fragments in the same order as the fields array; any fragment that
             * is null passes a null marshaller to writeFragment.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(adviceMailStatusWidget?.marshaller())
                    writer.writeFragment(adviceCallStatusWidget?.marshaller())
                    writer.writeFragment(adviceRatingWidget?.marshaller())
                }
            }

            companion object {
                /**
                 * All three entries read the __typename key and differ only in their type
                 * condition, so the object's type name decides which fragments are built; a type
                 * name of AdviceRatingWidget, for example, meets only the third condition.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("AdviceMailStatusWidget")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("AdviceCallStatusWidget")))
                    ),
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(ResponseField.Condition.typeCondition(arrayOf("AdviceRatingWidget")))
                    )
                )

                /**
                 * Indices 0, 1 and 2 must match the order of the array above; each branch hands
                 * the reader to that fragment type's own reading function.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        adviceMailStatusWidget = reader.readFragment<AdviceMailStatusWidget>(fields[0]) { reader ->
                            AdviceMailStatusWidget.fromReader(reader)
                        },
                        adviceCallStatusWidget = reader.readFragment<AdviceCallStatusWidget>(fields[1]) { reader ->
                            AdviceCallStatusWidget.read(reader)
                        },
                        adviceRatingWidget = reader.readFragment<AdviceRatingWidget>(fields[2]) { reader ->
                            AdviceRatingWidget.map(reader)
                        }
                    )
                }
            }
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The non-null assertion throws if the type name is missing; the fragments are then
             * read from this same reader, not from a child object.
             */
            operator fun invoke(reader: ResponseReader): AdviceWidgetState {
                return AdviceWidgetState(
                    __typename = reader.readString(fields[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    companion object {
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("adviceWidgetState", "state", null, true, null)
        )

        /**
         * fields[1] maps the schema field state to the response key adviceWidgetState and is
         * marked optional, so a null state leaves adviceWidgetState null, while a missing
         * __typename fails at the assertion.
         */
        operator fun invoke(reader: ResponseReader): AdviceWidget {
            return AdviceWidget(
                __typename = reader.readString(fields[0])!!,
                adviceWidgetState = reader.readObject<AdviceWidgetState>(fields[1]) { reader ->
                    AdviceWidgetState(reader)
                }
            )
        }
    }
}
