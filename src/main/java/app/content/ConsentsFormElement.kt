/*
 * Converts one GraphQL consents form element between Apollo's ResponseReader and
 * ResponseFieldMarshaller. Each nested type pairs a companion invoke that reads its fields with a
 * marshaller that writes them back. Parents hand the reader or writer down to their children: the
 * form element passes it to Header and its Fragments, and to each ConsentItem and its
 * DescriptionFoldout. Non-null schema fields are forced with !!, so a missing required value makes
 * the whole read throw a NullPointerException instead of returning a partial object. The per-type
 * fields arrays are the only shared state, and they are never reassigned.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * consentItems is non-null but may be empty. header, screenTitle, buttonTitle and disclaimer are
 * null when the response carries null for them.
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
    /**
     * The lambda captures this instance and writes nothing until a writer is passed in. Each
     * property then goes into the slot its fields entry describes.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->  
          writer.writeString(ConsentsFormElement.fields[0], this@ConsentsFormElement.__typename)
          // The id goes through the custom-scalar path typed as GENERICFORMELEMENTID, so this cast
          // depends on fields[1] staying a forCustomType entry.
          writer.writeCustom(ConsentsFormElement.fields[1] as ResponseField.CustomTypeField, id)
          writer.writeString(ConsentsFormElement.fields[2], screenTitle)
          // When header is null, writeObject receives a null marshaller instead of being skipped.
          writer.writeObject(ConsentsFormElement.fields[3], header?.marshaller())
          writer.writeString(ConsentsFormElement.fields[4], buttonTitle)
          // The callback gets the list as a nullable value, and each item writes itself through
          // its own marshaller in list order.
          writer.writeList(ConsentsFormElement.fields[5], consentItems) { value,listItemWriter ->
             value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())}
          }
          // The disclaimer is a nullable HTML-text custom scalar, which is why the entry is cast
          // to ResponseField.CustomTypeField.
          writer.writeCustom(ConsentsFormElement.fields[6] as ResponseField.CustomTypeField, disclaimer)
          writer.writeBoolean(ConsentsFormElement.fields[7], requestPushPermission)
    }

    companion object {
        /**
         * Index order is shared by the reader and the marshaller, so inserting or reordering an
         * entry shifts every fields[n] use. Only entries built with ResponseField.forCustomType carry a CustomScalar,
         * and only those may be cast to ResponseField.CustomTypeField.
         */
        private val fields: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename","__typename", null, false, null),
              ResponseField.forCustomType("id","id", null, false, CustomScalar.GENERICFORMELEMENTID, null),
              ResponseField.forString("screenTitle","screenTitle", null, true, null),
              ResponseField.forObject("header","header", null, true, null),
              ResponseField.forString("buttonTitle","buttonTitle", null, true, null),
              ResponseField.forList("consentItems","consentItems", null, false, null),
              ResponseField.forCustomType("disclaimer","disclaimer", null, true, CustomScalar.HTMLTEXT, null),
              ResponseField.forBoolean("requestPushPermission","requestPushPermission", null, false, null)
        )

        /**
         * Reads every entry in fields order. The typename, id, consentItems and
         * requestPushPermission reads are forced with !!, so a null in any of them throws and no
         * element is built.
         */
        operator fun invoke(reader: ResponseReader): ConsentsFormElement = with(reader) {
            val __typename = readString(ConsentsFormElement.fields[0])!!
            val id = readCustomType<String>(ConsentsFormElement.fields[1] as ResponseField.CustomTypeField)!!
            val screenTitle = readString(ConsentsFormElement.fields[2])
            // header stays null when readObject yields null. Otherwise the nested reader is handed
            // to Header.invoke.
            val header = readObject<Header>(ConsentsFormElement.fields[3]) { reader ->
                Header(reader)
            }
            val buttonTitle = readString(ConsentsFormElement.fields[4])
            // Both the list and every element must be non-null. With three items where the second
            // is null, the map throws on that element. An empty list maps to an empty list.
            val consentItems = readList<ConsentItem>(ConsentsFormElement.fields[5]) { reader ->
                reader.readObject<ConsentItem> { reader ->
                    ConsentItem(reader)
                }
            }!!.map { it!! }
            // Unlike id, disclaimer is not forced, so a null HTML-text value passes through.
            val disclaimer = readCustomType<String>(ConsentsFormElement.fields[6] as ResponseField.CustomTypeField)
            val requestPushPermission = readBoolean(ConsentsFormElement.fields[7])!!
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

    /**
     * __typename is read from its own field, and all remaining content is delegated to Fragments.
     */
    data class Header(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then lets Fragments write into the same writer, matching the order
         * in which invoke reads.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->  
             writer.writeString(Header.fields[0], this@Header.__typename)
             fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Only index 0 is read or written by this type.
             */
            private val fields: Array<ResponseField> = arrayOf(
                 ResponseField.forString("__typename","__typename", null, false, null),
                 ResponseField.forString("__typename","__typename", null, false, null)
          )

            /**
             * The same reader goes to Fragments, so the fragment is read from the header object
             * itself rather than from a nested reader.
             */
            operator fun invoke(reader: ResponseReader): Header = with(reader) {
                val __typename = readString(Header.fields[0])!!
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
            /**
             * writeFragment receives the formElementHeader's marshaller property, so the fragment
             * writes its own fields into this writer.
             */
            fun marshaller() = ResponseFieldMarshaller { writer -> 
                  val formElementHeader = this@Fragments.formElementHeader
                  writer.writeFragment(formElementHeader.marshaller)
            }

            companion object {
                 /**
                  * This forFragment entry, keyed on __typename, is the descriptor that
                  * readFragment uses below.
                  */
                 private val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename","__typename", null))

                  operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
                    // FormElementHeader.map builds the fragment from the reader. Because of the
                    // !!, a null result fails the whole Header read.
                    val formElementHeader = reader.readFragment(Fragments.fields[0]) { reader -> FormElementHeader.map(reader) }!!

                    Fragments(
                        formElementHeader = formElementHeader
                    )
                  }
            }
        }
    }

    /**
     * Every property is non-null, including the nested descriptionFoldout.
     */
    data class ConsentItem(
        val __typename: String,
        val id: String,
        val isChecked: Boolean,
        val isRequired: Boolean,
        val descriptionFoldout: DescriptionFoldout
    ) {
        /**
         * Writes in the same order invoke reads. The id goes through the custom path typed as
         * CONSENTITEMID.
         */
        fun marshaller() = ResponseFieldMarshaller { writer ->  
             writer.writeString(ConsentItem.fields[0], this@ConsentItem.__typename)
             writer.writeCustom(ConsentItem.fields[1] as ResponseField.CustomTypeField, id)
             writer.writeBoolean(ConsentItem.fields[2], isChecked)
             writer.writeBoolean(ConsentItem.fields[3], isRequired)
             writer.writeObject(ConsentItem.fields[4], descriptionFoldout.marshaller())
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                 ResponseField.forString("__typename","__typename", null, false, null),
                 ResponseField.forCustomType("id","id", null, false, CustomScalar.CONSENTITEMID, null),
                 ResponseField.forBoolean("isChecked","isChecked", null, false, null),
                 ResponseField.forBoolean("isRequired","isRequired", null, false, null),
                 ResponseField.forObject("descriptionFoldout","descriptionFoldout", null, false, null)
          )

            /**
             * Every read is forced with !!, so a missing value throws instead of falling back to a
             * default. For example, a null isChecked does not become false, and neither does a
             * null isRequired.
             */
            operator fun invoke(reader: ResponseReader): ConsentItem = with(reader) {
                val __typename = readString(ConsentItem.fields[0])!!
                val id = readCustomType<String>(ConsentItem.fields[1] as ResponseField.CustomTypeField)!!
                val isChecked = readBoolean(ConsentItem.fields[2])!!
                val isRequired = readBoolean(ConsentItem.fields[3])!!
                val descriptionFoldout = readObject<DescriptionFoldout>(ConsentItem.fields[4]) { reader ->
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

    /**
     * title is a plain string, while preview and body are HTML-text custom scalars; only body is
     * required.
     */
    data class DescriptionFoldout(
        val __typename: String,
        val title: String?,
        val preview: String?,
        val body: String
    ) {
        fun marshaller() = ResponseFieldMarshaller { writer ->
             writer.writeString(DescriptionFoldout.fields[0], this@DescriptionFoldout.__typename)
             writer.writeString(DescriptionFoldout.fields[1], title)
             // The preview and body writes cast because fields[2] and fields[3] were built with
             // forCustomType. title at fields[1] is a plain string entry and is written without a
             // cast.
             writer.writeCustom(DescriptionFoldout.fields[2] as ResponseField.CustomTypeField, preview)
             writer.writeCustom(DescriptionFoldout.fields[3] as ResponseField.CustomTypeField, body)
        }

        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                  ResponseField.forString("__typename","__typename", null, false, null),
                  ResponseField.forString("title","title", null, true, null),
                  ResponseField.forCustomType("preview","preview", null, true, CustomScalar.HTMLTEXT, null),
                  ResponseField.forCustomType("body","body", null, false, CustomScalar.HTMLTEXT, null)
            )

            operator fun invoke(reader: ResponseReader): DescriptionFoldout = with(reader) {
                val __typename = readString(DescriptionFoldout.fields[0])!!
                val title = readString(DescriptionFoldout.fields[1])
                val preview = readCustomType<String>(DescriptionFoldout.fields[2] as ResponseField.CustomTypeField)
                // body is forced while preview is not, so a foldout that carries only a preview
                // fails to read.
                val body = readCustomType<String>(DescriptionFoldout.fields[3] as ResponseField.CustomTypeField)!!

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
