/*
 * Converts an energy-efficiency label between an Apollo GraphQL response and a Kotlin value. map
 * reads four fields through a ResponseReader, and marshaller writes them back through a
 * ResponseFieldMarshaller. Both walk the shared RESPONSE_FIELDS table by index, so each index must
 * hold the same field in both directions.
 */
package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class EnergyLabel(
	val __typename: String = "EnergyEfficiencyLabel",
	val text: String,
	val color: String,
	val showClassRange: Boolean
) {
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		writer.writeString(RESPONSE_FIELDS[1], text)
		// The cast throws ClassCastException unless index 2 stays the custom-scalar field built
		// with ResponseField.forCustomType.
		writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, color)
		writer.writeBoolean(RESPONSE_FIELDS[3], showClassRange)
	}

	companion object EnergyLabelMapper {
		/**
		 * Every field is declared non-null. The color field is typed by the HEXCOLORCODE custom
		 * scalar and held here as a String.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forString("text", "text", null, false, null),
			ResponseField.forCustomType("color", "color", null, false, CustomScalar.HEXCOLORCODE, null),
			ResponseField.forBoolean("showClassRange", "showClassRange", null, false, null)
		)

		/**
		 * Each read ends in !!, so a missing or null field throws NullPointerException instead of
		 * building a partial label.
		 */
		fun map(reader: ResponseReader): EnergyLabel {
			val __typename = reader.readString(RESPONSE_FIELDS[0]!!)!!
			val text = reader.readString(RESPONSE_FIELDS[1]!!)!!
			val color = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
			val showClassRange = reader.readBoolean(RESPONSE_FIELDS[3]!!)!!
			return EnergyLabel(
				__typename = __typename,
				text = text,
				color = color,
				showClassRange = showClassRange
			)
		}
	}
}
