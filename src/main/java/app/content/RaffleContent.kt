/*
 * Models a raffle response object with a type name, a required id of the RAFFLEID custom scalar,
 * an intro and a form, where each nested object wraps one fragment. Reading goes top-down:
 * RaffleContent.map reads its scalars and hands sub-readers to Intro.map and Form.map. Those read
 * their own __typename and pass the same reader on to the fragment holders, which call
 * ContentPage.map and GenericForm.invoke. Writing mirrors this through nested marshallers. Each
 * level's FIELDS array fixes the names and index order that both directions depend on.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import de.braletix.app.data.graphql.type.CustomScalar

class RaffleContent(
        val typename: String,
        val id: String,
        val intro: Intro,
        val form: Form
) {
    /**
     * Writes the scalars directly and delegates each nested object to its own marshaller, so intro
     * and form are written as sub-objects under the response names in FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
            writer.writeString(FIELDS[0], typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeObject(FIELDS[2], intro.marshaller())
            writer.writeObject(FIELDS[3], form.marshaller())
        }
    }
    companion object Mapper {
        /**
         * The form entry uses response name "form" for schema field "formV2". The reader and
         * writer use the key "form" while the query asks for formV2.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomScalar.RAFFLEID, null),
          ResponseField.forObject("intro", "intro", null, false, null),
          ResponseField.forObject("form", "formV2", null, false, null)
        )
        /**
         * Every field here is non-optional, so each !! throws NullPointerException when the
         * response lacks that field, instead of building a partial object.
         */
        fun map(reader: ResponseReader): RaffleContent {
            val typename = reader.readString(FIELDS[0])!!
            val id: String = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
            // readObject opens a reader scoped to the intro object and passes it to the lambda, so
            // Intro.map sees only that object's fields.
            val intro = reader.readObject(FIELDS[2]) { Intro.map(it) }!!
            val form = reader.readObject(FIELDS[3]) { Form.map(it) }!!
            return RaffleContent(
              typename = typename,
              id = id,
              intro = intro,
              form = form
            )
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaffleContent) return false
        if (typename != other.typename) return false
        if (id != other.id) return false
        if (intro != other.intro) return false
        if (form != other.form) return false
        return true
    }
    /**
     * Combines the four properties with the 31 multiplier. Intro and form contribute through their
     * own hashCode, which in turn folds in their fragments.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }
    override fun toString(): String =
      "RaffleContent(__typename=$typename, id=$id, intro=$intro, form=$form)"
    /**
     * Wrapper for the intro sub-object: it keeps its own __typename and puts the rest of the
     * object's data in fragments.
     */
    class Intro(
            val typename: String,
            val fragments: IntroFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                // The fragment's fields are written into the same writer, at the same level as
                // typename, not as a further nested object.
                fragments.marshaller().marshal(writer)
            }
        }
        companion object Mapper {
            val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Reads typename, then passes the same reader, not a nested one, to
             * IntroFragments.map, because the fragment's fields live in this same object.
             */
            fun map(reader: ResponseReader): Intro {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = IntroFragments.map(reader)
                return Intro(
                  typename = typename,
                  fragments = fragments
                )
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Intro) return false
            if (typename != other.typename) return false
            if (fragments != other.fragments) return false
            return true
        }
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }
        override fun toString(): String =
          "Intro(__typename=$typename, fragments=$fragments)"
        /**
         * Holds the ContentPage view of the intro object. Equality and hashing delegate entirely
         * to it.
         */
        class IntroFragments(
                val contentPage: ContentPage
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(contentPage.marshaller())
                }
            }
            companion object Mapper {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename",
                    "__typename", null)
                )
                fun map(reader: ResponseReader): IntroFragments {
                    // readFragment with the __typename entry hands the current object's reader to
                    // ContentPage.map. The !! throws NullPointerException if that read returns
                    // null.
                    val contentPage = reader.readFragment(FIELDS[0]) { ContentPage.map(it) }!!
                    return IntroFragments(
                      contentPage = contentPage
                    )
                }
            }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is IntroFragments) return false
                if (contentPage != other.contentPage) return false
                return true
            }
            override fun hashCode(): Int {
                return contentPage.hashCode()
            }
            override fun toString(): String =
              "Fragments(contentPage=$contentPage)"
        }
    }
    /**
     * Mirrors Intro for the form sub-object, with the GenericForm fragment in place of
     * ContentPage.
     */
    class Form(
            val typename: String,
            val fragments: FormFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(FIELDS[0], typename)
                fragments.marshaller().marshal(writer)
            }
        }
        companion object Mapper {
            val FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * As in Intro.map, the same reader is passed on, so FormFragments reads from this
             * object.
             */
            fun map(reader: ResponseReader): Form {
                val typename = reader.readString(FIELDS[0])!!
                val fragments = FormFragments.map(reader)
                return Form(
                  typename = typename,
                  fragments = fragments
                )
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Form) return false
            if (typename != other.typename) return false
            if (fragments != other.fragments) return false
            return true
        }
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }
        override fun toString(): String =
          "Form(__typename=$typename, fragments=$fragments)"
        class FormFragments(
                val genericForm: GenericForm
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeFragment(genericForm.marshaller())
                }
            }
            companion object Mapper {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename",
                    "__typename", null)
                )
                fun map(reader: ResponseReader): FormFragments {
                    // GenericForm is built through invoke rather than map. The !! throws
                    // NullPointerException if the fragment read returns null.
                    val genericForm = reader.readFragment(FIELDS[0]) { GenericForm.invoke(it) }!!
                    return FormFragments(
                      genericForm = genericForm
                    )
                }
            }
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FormFragments) return false
                if (genericForm != other.genericForm) return false
                return true
            }
            override fun hashCode(): Int {
                return genericForm.hashCode()
            }
            /**
             * This toString labels the object as Fragments, as IntroFragments does, so the two are
             * told apart only by the property name shown.
             */
            override fun toString(): String =
              "Fragments(genericForm=$genericForm)"
        }
    }
}
