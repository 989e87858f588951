package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.LayoutMode
import de.braletix.app.data.graphql.type.SelectionMode2
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Round-trips through marshaller and map; every nested Step and Option is written and read through
 * its own companion fields.
 */
data class Survey(
    val __typename: String,
    val isNeeded: Boolean,
    val steps: List<Step>
) {
    fun marshaller() = n_2 { writer ->
        writer.e(field = fields[0], value = __typename)
        writer.g(field = fields[1], value = isNeeded)
        // Each step writes itself through its own marshaller, so nested data follows Step's field
        // order; an empty list writes no items.
        writer.f(field = fields[2], value = steps) { value, listItemWriter ->
            value?.forEach { it ->
                listItemWriter.e(it.marshaller())
            }
        }
    }

    data class Option(
        val __typename: String,
        val id: String,
        val image: String,
        val title: String
    ) {
        fun marshaller() = n_2 { writer ->
            writer.e(field = fields[0], value = __typename)
            // id and image carry the ID and URL custom scalars, so they need the d_2 cast and the
            // b writer, unlike title.
            writer.b(field = fields[1] as q_2.d_2, value = id)
            writer.b(field = fields[2] as q_2.d_2, value = image)
            writer.e(field = fields[3], value = title)
        }

        companion object SurveyOptionCompanion {

            fun map(reader: o_2): Option {
                return Option(
                    __typename = reader.k(field = fields[0])!!,
                    id = reader.e(field = fields[1] as q_2.d_2) as String,
                    image = reader.e(field = fields[2] as q_2.d_2) as String,
                    title = reader.k(field = fields[3])!!
                )
            }

            /**
             * Indexes 0..3 are shared with marshaller and map; reordering entries here misroutes
             * values between fields.
             */
            private val fields: Array<q_2> = arrayOf(
                q_2.g.i(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.b(
                    responseName = "id",
                    fieldName = "id",
                    arguments = null,
                    optional = false,
                    customScalar = CustomScalar.ID,
                    conditions = null
                ),
                q_2.g.b(
                    responseName = "image",
                    fieldName = "image",
                    arguments = null,
                    optional = false,
                    customScalar = CustomScalar.URL,
                    conditions = null
                ),
                q_2.g.i(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )
        }
    }

    data class Step(
        val __typename: String,
        val title: String?,
        val description: String,
        val selectionType: SelectionMode2,
        val layoutType: LayoutMode,
        val isSelectionRequired: Boolean,
        val options: List<Option>
    ) {
        fun marshaller() = n_2 { writer ->
            writer.e(field = fields[0], value = __typename)
            writer.e(field = fields[1], value = title)
            writer.e(field = fields[2], value = description)
            // Enums are written by rawValue and rebuilt in map with fromRawValue, so both
            // directions must use the same raw strings.
            writer.e(field = fields[3], value = selectionType.rawValue)
            writer.e(field = fields[4], value = layoutType.rawValue)
            writer.g(field = fields[5], value = isSelectionRequired)
            writer.f(field = fields[6], value = options) { list, listItemWriter ->
                list?.forEach { it ->
                    listItemWriter.e(it.marshaller())
                }
            }
        }

        companion object SurveyStepCompanion {

            fun map(reader: o_2): Step {
                return Step(
                    __typename = reader.k(field = fields[0])!!,
                    title = reader.k(field = fields[1]),
                    description = reader.k(field = fields[2])!!,
                    selectionType = SelectionMode2.fromRawValue(
                        reader.k(field = fields[3])!!
                    ),
                    layoutType = LayoutMode.fromRawValue(reader.k(field = fields[4])!!),
                    isSelectionRequired = reader.b(field = fields[5])!!,
                    options = reader.j(field = fields[6]) { listItemReader ->
                        listItemReader.c { reader ->
                            Option.map(reader)
                        }
                    }!!.map { it!! }
                )
            }

            /**
             * Indexes 0..6 are used by marshaller and map; the q_2.g factory must match each
             * field's type, e.g. d for the enums, a for the Boolean, g for the list.
             */
            private val fields: Array<q_2> = arrayOf(
                q_2.g.i(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.i(
                    responseName = "title",
                    fieldName = "title",
                    arguments = null,
                    optional = true,
                    conditions = null
                ),
                q_2.g.i(
                    responseName = "description",
                    fieldName = "description",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.d(
                    responseName = "selectionType",
                    fieldName = "selectionType",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.d(
                    responseName = "layoutType",
                    fieldName = "layoutType",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.a(
                    responseName = "isSelectionRequired",
                    fieldName = "isSelectionRequired",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                q_2.g.g(
                    responseName = "options",
                    fieldName = "options",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )
        }
    }

    companion object SurveyCompanion {

        fun map(reader: o_2): Survey {
            return Survey(
                __typename = reader.k(field = fields[0])!!,
                isNeeded = reader.b(field = fields[1])!!,
                steps = reader.j(field = fields[2]) { listItemReader ->
                    listItemReader.c { reader ->
                        Step.map(reader)
                    }
                }!!.map { it!! }
            )
        }

        private val fields: Array<q_2> = arrayOf(
            q_2.g.i(
                responseName = "__typename",
                fieldName = "__typename",
                arguments = null,
                optional = false,
                conditions = null
            ),
            q_2.g.a(
                responseName = "isNeeded",
                fieldName = "isNeeded",
                arguments = null,
                optional = false,
                conditions = null
            ),
            q_2.g.g(
                responseName = "steps",
                fieldName = "steps",
                arguments = null,
                optional = false,
                conditions = null
            )
        )
    }
}
