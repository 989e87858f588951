/*
 * Parses and re-serializes a GraphQL status notice for a widget. The notice has a typename, an
 * optional severity, a title, an HTML-text message, a required widget and an optional primary
 * button. Each companion read pulls values from a ResponseReader by position in its fields array.
 * Each marshaller writes them back through the same positions, so array order, read order and
 * constructor order must stay aligned. Widget and PrimaryButton read their own typename, then pass
 * the same reader to a Fragments holder that parses the object as a shared fragment.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.NoticeSeverity

data class WidgetStatusInfo(
  val __typename: String,
  val iconType: de.braletix.app.data.graphql.type.NoticeSeverity?,
  val title: String?,
  val message: String?,
  val widget: Widget,
  val primaryButton: PrimaryButton?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(WidgetStatusInfo.fields[0], __typename)
    // The severity is written as its raw string, the same form that read turns back into a
    // NoticeSeverity; a null iconType writes null.
    it.writeString(WidgetStatusInfo.fields[1], iconType?.rawValue)
    it.writeString(WidgetStatusInfo.fields[2], title)
    // Field 3 is declared as the HTMLTEXT custom scalar, so this cast only holds while that entry
    // stays a custom-type field.
    it.writeCustom(WidgetStatusInfo.fields[3] as ResponseField.CustomTypeField, message)
    it.writeObject(WidgetStatusInfo.fields[4], widget.marshaller())
    it.writeObject(WidgetStatusInfo.fields[5], primaryButton?.marshaller())
  }

  data class Widget(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(WidgetStatusInfo.Widget.fields[0], __typename)
      // The fragment writes into the same writer rather than a nested object, so its values sit
      // beside this object's typename.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val widget: app.content.Widget
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(widget.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is the hook read uses to hand the current object to the Widget
         * fragment parser.
         */
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null)
        )

        fun read(reader: ResponseReader): WidgetStatusInfo.Widget.Fragments {
          // A null fragment result throws a NullPointerException here instead of building a Widget
          // without data.
          val widget = reader.readFragment(fields[0]) { app.content.Widget.fromResponse(it) }!!
          return Fragments(widget)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun read(reader: ResponseReader): WidgetStatusInfo.Widget {
        // The typename is declared non-null, so a missing value fails at this assertion.
        val __typename = reader.readString(fields[0])!!
        // Fragments.read receives the same reader, so the fragment parses the fields of this very
        // object.
        val fragments = Fragments.read(reader)
        return Widget(__typename, fragments)
      }
    }
  }

  data class PrimaryButton(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(WidgetStatusInfo.PrimaryButton.fields[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val styledLink: StyledLink
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(styledLink.marshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null)
        )

        fun read(reader: ResponseReader):
            WidgetStatusInfo.PrimaryButton.Fragments {
          // As with the widget, a null StyledLink fails the assertion rather than producing an
          // empty button.
          val styledLink = reader.readFragment(fields[0]) { StyledLink.read(it) }!!
          return Fragments(styledLink)
        }
      }
    }

    companion object {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun read(reader: ResponseReader): WidgetStatusInfo.PrimaryButton {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.read(reader)
        return PrimaryButton(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * Positions 0–5 are indexed directly by read and marshaller, so inserting or reordering an
     * entry shifts every later value.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null,
          false, null),
      ResponseField.forEnum("iconType", "iconType", null,
          true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forCustomType("message", "message", null, true,
          CustomScalar.HTMLTEXT, null),
      ResponseField.forObject("widget", "widget", null, false, null),
      ResponseField.forObject("primaryButton", "primaryButton", null, true, null)
    )

    fun read(reader: ResponseReader): WidgetStatusInfo {
      val __typename = reader.readString(fields[0])!!
      // The severity travels as a plain string and becomes an enum only through fromRawValue; an
      // absent value leaves iconType null.
      val iconType = reader.readString(fields[1])?.let {
       NoticeSeverity.fromRawValue(it) }
      val title = reader.readString(fields[2])
      val message = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField)
      // The widget is required and asserted non-null, while primaryButton at the next line is
      // optional and stays null when absent.
      val widget = reader.readObject(fields[4]) { WidgetStatusInfo.Widget.read(it) }!!
      val primaryButton = reader.readObject(fields[5]) { WidgetStatusInfo.PrimaryButton.read(it) }
      return WidgetStatusInfo(__typename, iconType, title, message, widget, primaryButton)
    }
  }
}
