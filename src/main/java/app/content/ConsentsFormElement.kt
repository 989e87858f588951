package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

/**
 * Builds a consents form element from a response reader in invoke and writes it back in
 * marshaller, with both walking fields by index.
 */
data class ConsentsFormElement(
    val __typename: String,
    val id: String,
    val screenTitle: String?,
    val header: Header?,
    val buttonTitle: String?,
    val consentItems: List<ConsentItem>,
    val disclaimer: String?,
    val requestPushPermission: Boolean
) {
    fun marshaller() = n_2 { writer ->  
          writer.e(ConsentsFormElement.fields[0], this@ConsentsFormElement.__typename)
          writer.b(ConsentsFormElement.fields[1] as q_2.d_2, id)
          writer.e(ConsentsFormElement.fields[2], screenTitle)
          writer.c(ConsentsFormElement.fields[3], header?.marshaller())
          writer.e(ConsentsFormElement.fields[4], buttonTitle)
          writer.f(ConsentsFormElement.fields[5], consentItems) { value,listItemWriter ->
             value?.forEach { value ->
                listItemWriter.e(value.marshaller())}
          }
          // The disclaimer is a nullable HTML-text custom scalar, which is why the entry is cast
          // to q_2.d_2.
          writer.b(ConsentsFormElement.fields[6] as q_2.d_2, disclaimer)
          writer.g(ConsentsFormElement.fields[7], requestPushPermission)
    }

    companion object {
        /**
         * Index order is shared by the reader and the marshaller, so inserting or reordering an
         * entry shifts every fields[n] use. Only entries built with q_2.g.b carry a CustomScalar,
         * and only those may be cast to q_2.d_2.
         */
        private val fields: Array<q_2> = arrayOf(
              q_2.g.i("__typename","__typename", null, false, null),
              q_2.g.b("id","id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
              q_2.g.i("screenTitle","screenTitle", null, true, null),
              q_2.g.h("header","header", null, true, null),
              q_2.g.i("buttonTitle","buttonTitle", null, true, null),
              q_2.g.g("consentItems","consentItems", null, false, null),
              q_2.g.b("disclaimer","disclaimer", null, true, CustomScalar.HTMLTEXT, null),
              q_2.g.a("requestPushPermission","requestPushPermission", null, false, null)
        )

        operator fun invoke(reader: o_2): ConsentsFormElement = with(reader) {
            val __typename = k(ConsentsFormElement.fields[0])!!
            // Properties declared non-nullable end in !!, so a missing value throws rather than
            // yielding a partial object.
            val id = e<String>(ConsentsFormElement.fields[1] as q_2.d_2)!!
            val screenTitle = k(ConsentsFormElement.fields[2])
            // The header field is declared nullable, so an absent header gives null here without
            // error.
            val header = i<Header>(ConsentsFormElement.fields[3]) { reader ->
                Header(reader)
            }
            val buttonTitle = k(ConsentsFormElement.fields[4])
            val consentItems = j<ConsentItem>(ConsentsFormElement.fields[5]) { reader ->
                reader.c<ConsentItem> { reader ->
                    ConsentItem(reader)
                }
            }!!.map { it!! }
            val disclaimer = e<String>(ConsentsFormElement.fields[6] as q_2.d_2)
            val requestPushPermission = b(ConsentsFormElement.fields[7])!!
            ConsentsFormElement(
                __typename = __typename,
                id = id,
                screenTitle = screenTitle,
                header = header,
                buttonTitle = buttonTitle,
                consentItems = consentItems,
                disclaimer = disclaimer,
                requestPushPermission = requestPushPermission
            )
        }
    }

    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller() = n_2 { writer ->  
             writer.e(Header.fields[0], this@Header.__typename)
             // Fragment fields go into the same writer, not a nested object, mirroring how
             // Fragments is read from the Header reader.
             fragments.marshaller().a(writer)
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                 q_2.g.i("__typename","__typename", null, false, null),
                 q_2.g.i("__typename","__typename", null, false, null)
          )

            operator fun invoke(reader: o_2): Header = with(reader) {
                val __typename = k(Header.fields[0])!!
                // Fragments reads from the same reader as Header, so the fragment's fields sit
                // beside __typename in one object rather than under a nested key.
                val fragments = Header.Fragments(reader)

                Header(
                  __typename = __typename,
                  fragments = fragments
                )
            }
        }

         data class Fragments(
        val formElementHeader: FormElementHeader
        ) {
            fun marshaller() = n_2 { writer -> 
                  val formElementHeader = this@Fragments.formElementHeader
                  writer.h(formElementHeader.marshaller())
            }

            companion object {
                 private val fields: Array<q_2> = arrayOf(q_2.g.e("__typename","__typename", null))

                  operator fun invoke(reader: o_2): Fragments = with(reader) {
                    // With !!, a header whose data yields no FormElementHeader throws instead of
                    // producing Fragments with nothing in it.
                    val formElementHeader = reader.g(Fragments.fields[0]) { reader -> FormElementHeader.invoke(reader) }!!

                    Fragments(
                        formElementHeader = formElementHeader
                    )
                  }
            }
        }
    }

    data class ConsentItem(
        val __typename: String,
        val id: String,
        val isChecked: Boolean,
        val isRequired: Boolean,
        val descriptionFoldout: DescriptionFoldout
    ) {
        fun marshaller() = n_2 { writer ->  
             writer.e(ConsentItem.fields[0], this@ConsentItem.__typename)
             writer.b(ConsentItem.fields[1] as q_2.d_2, id)
             writer.g(ConsentItem.fields[2], isChecked)
             writer.g(ConsentItem.fields[3], isRequired)
             writer.c(ConsentItem.fields[4], descriptionFoldout.marshaller())
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                 q_2.g.i("__typename","__typename", null, false, null),
                 q_2.g.b("id","id", null, false, CustomScalar.CONSENTITEMID, null),
                 q_2.g.a("isChecked","isChecked", null, false, null),
                 q_2.g.a("isRequired","isRequired", null, false, null),
                 q_2.g.h("descriptionFoldout","descriptionFoldout", null, false, null)
          )

            operator fun invoke(reader: o_2): ConsentItem = with(reader) {
                val __typename = k(ConsentItem.fields[0])!!
                val id = e<String>(ConsentItem.fields[1] as q_2.d_2)!!
                val isChecked = b(ConsentItem.fields[2])!!
                val isRequired = b(ConsentItem.fields[3])!!
                // The descriptionFoldout field is declared non-nullable, unlike header, so its
                // absence throws.
                val descriptionFoldout = i<DescriptionFoldout>(ConsentItem.fields[4]) { reader ->
                    DescriptionFoldout(reader)
                }!!
                ConsentItem(
                    __typename = __typename,
                    id = id,
                    isChecked = isChecked,
                    isRequired = isRequired,
                    descriptionFoldout = descriptionFoldout
                )
            }
        }
    }

    data class DescriptionFoldout(
        val __typename: String,
        val title: String?,
        val preview: String?,
        val body: String
    ) {
        fun marshaller() = n_2 { writer ->
             writer.e(DescriptionFoldout.fields[0], this@DescriptionFoldout.__typename)
             writer.e(DescriptionFoldout.fields[1], title)
             writer.b(DescriptionFoldout.fields[2] as q_2.d_2, preview)
             writer.b(DescriptionFoldout.fields[3] as q_2.d_2, body)
        }

        companion object {
            private val fields: Array<q_2> = arrayOf(
                  q_2.g.i("__typename","__typename", null, false, null),
                  q_2.g.i("title","title", null, true, null),
                  q_2.g.b("preview","preview", null, true, CustomScalar.HTMLTEXT, null),
                  q_2.g.b("body","body", null, false, CustomScalar.HTMLTEXT, null)
            )

            operator fun invoke(reader: o_2): DescriptionFoldout = with(reader) {
                val __typename = k(DescriptionFoldout.fields[0])!!
                val title = k(DescriptionFoldout.fields[1])
                val preview = e<String>(DescriptionFoldout.fields[2] as q_2.d_2)
                // The body is a required HTML-text scalar, while preview beside it may be null.
                val body = e<String>(DescriptionFoldout.fields[3] as q_2.d_2)!!

                DescriptionFoldout(
                  __typename = __typename,
                  title = title,
                  preview = preview,
                  body = body
                )
            }
        }
    }
}
