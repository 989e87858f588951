package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.SelectionMode
import de.braletix.app.data.graphql.type.ViewMode
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2
import app.cache.request.p_2

data class SelectionFormElement(
    val __typename: String,
    val id: String,
    val screenTitle: String?,
    val header: Header?,
    val buttonTitle: String?,
    val layoutType: ViewMode,
    val selectionType: SelectionMode,
    val options: List<Option>,
    val validOptionIds: List<String>?,
    val disclaimer: String?
) {
    /**
     * Writes fields through the same FIELDS indexes that read uses, so both sides stay aligned
     * only while those indexes match.
     */
    fun marshaller(): n_2 {
        return object : n_2 {
            override fun a(writer: p_2) {
                writer.e(FIELDS[0], __typename)
                // This cast and the one for FIELDS[9] hold only while those entries are built with
                // q_2.g.b. Otherwise a ClassCastException is thrown.
                writer.b(FIELDS[1] as q_2.d_2, id)
                writer.e(FIELDS[2], screenTitle)
                writer.c(FIELDS[3], header?.marshaller())
                writer.e(FIELDS[4], buttonTitle)
                writer.e(FIELDS[5], layoutType.rawValue)
                writer.e(FIELDS[6], selectionType.rawValue)
                // Each option is written through its own marshaller, in list order.
                writer.f(FIELDS[7], options) { value, listItem ->
                    value?.forEach { listItem.e(it.marshaller()) }
                }
                // A null list is passed through. Ids use the same scalar as Option.id.
                writer.f(FIELDS[8], validOptionIds) { value, listItem ->
                    value?.forEach { listItem.a(CustomScalar.SELECTIONFORMELEMENTOPTIONID, it) }
                }
                writer.b(FIELDS[9] as q_2.d_2, disclaimer)
            }
        }
    }

    /**
     * Reordering FIELDS shifts every index used by read and marshaller.
     */
    companion object Parser {
        // Response fields, indexed in the order they are read and written
        private val FIELDS: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b(
                "id", "id", null, false, CustomScalar.GENERICFORMELEMENTID, null
            ),
            q_2.g.i("screenTitle", "screenTitle", null, true, null),
            q_2.g.h("header", "header", null, true, null),
            q_2.g.i("buttonTitle", "buttonTitle", null, true, null),
            q_2.g.d("layoutType", "layoutType", null, false, null),
            q_2.g.d("selectionType", "selectionType", null, false, null),
            q_2.g.g("options", "options", null, false, null),
            q_2.g.g("validOptionIds", "validOptionIds", null, true, null),
            q_2.g.b(
                "disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null
            )
        )

        /**
         * Throws NullPointerException if __typename, id, layoutType, selectionType or options is
         * null, or if options or validOptionIds holds a null item. A null validOptionIds list is
         * kept as null.
         */
        fun read(reader: o_2): SelectionFormElement {
            return SelectionFormElement(
                __typename = reader.k(FIELDS[0])!!,
                id = reader.e<String>(FIELDS[1] as q_2.d_2)!!,
                screenTitle = reader.k(FIELDS[2]),
                header = reader.i(FIELDS[3]) {
                    Header.HeaderParser.read(it)
                },
                buttonTitle = reader.k(FIELDS[4]),
                layoutType = reader.k(FIELDS[5])!!
                    .let { ViewMode.fromRawValue(it) },
                selectionType = reader.k(FIELDS[6])!!
                    .let { SelectionMode.fromRawValue(it) },
                options = reader.j(FIELDS[7]) { listItem ->
                        listItem.c { Option.OptionParser.read(it) }
                    }!!.map { it!! },
                validOptionIds = reader.j(FIELDS[8]) {
                        it.d<String>(CustomScalar.SELECTIONFORMELEMENTOPTIONID)
                    }?.map { it!! },
                disclaimer = reader.e<String>(FIELDS[9] as q_2.d_2)
            )    
        }
    }
    
    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): n_2 {
            return object : n_2 {
                override fun a(writer: p_2) {
                    writer.e(FIELDS[0], __typename)
                    // Fragment fields go into the same writer, beside __typename, not under a
                    // nested field.
                    fragments.marshaller().a(writer)
                }
            }
        }

        companion object HeaderParser {
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments are read from this same reader, so the fragment's fields sit at the
             * header's own level.
             */
            fun read(reader: o_2): Header {
                return Header(
                    __typename = reader.k(FIELDS[0])!!,
                    fragments = Fragments.FragmentsParser.read(reader)
                )
            }
        }

        data class Fragments(
            val formElementHeader: FormElementHeader
        ) {
            fun marshaller(): n_2 {
                return object : n_2 {
                    override fun a(writer: p_2) {
                        writer.h(formElementHeader.marshaller())
                    }
                }
            }

            companion object FragmentsParser {
                private val FIELDS: Array<q_2> = arrayOf(
                    q_2.g.e("__typename", "__typename", null)
                )

                /**
                 * The fragment is required, and a null result throws NullPointerException.
                 */
                fun read(reader: o_2): Fragments {
                    return Fragments(
                        formElementHeader = reader.g(FIELDS[0]) {
                            FormElementHeader.mapper.read(it)
                        }!!
                    )
                }
            }
        }
    }

    data class Option(
        val __typename: String,
        val id: String,
        val image: String?,
        val title: String?
    ) {
        fun marshaller(): n_2 {
            return object : n_2 {
                override fun a(writer: p_2) {
                    writer.e(FIELDS[0], __typename)
                    writer.b(FIELDS[1] as q_2.d_2, id)
                    // image is cast like id, so FIELDS[2] must stay a q_2.g.b entry.
                    writer.b(FIELDS[2] as q_2.d_2, image)
                    writer.e(FIELDS[3], title)
                }
            }
        }

        companion object OptionParser {
            private val FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.b(
                    "id", "id", null, false, CustomScalar.SELECTIONFORMELEMENTOPTIONID, null
                ),
                q_2.g.b("image", "image", null, true, CustomScalar.URL, null),
                q_2.g.i("title", "title", null, true, null)
            )

            /**
             * Only __typename and id are asserted non-null. image and title may be null.
             */
            fun read(reader: o_2): Option {
                return Option(
                    __typename = reader.k(FIELDS[0])!!,
                    id = reader.e<String>(FIELDS[1] as q_2.d_2)!!,
                    image = reader.e<String>(FIELDS[2] as q_2.d_2),
                    title = reader.k(FIELDS[3])
                )
            }
        }
    }
}
