package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class EnergyLabel(
	val __typename: String = "EnergyEfficiencyLabel",
	val text: String,
	val color: String,
	val showClassRange: Boolean
) {
	fun marshaller(): n_2 = n_2 { writer ->
		writer.e(RESPONSE_FIELDS[0], __typename)
		writer.e(RESPONSE_FIELDS[1], text)
		// The cast throws ClassCastException unless index 2 stays the custom-scalar field built
		// with q_2.b.
		writer.b(RESPONSE_FIELDS[2] as q_2.d_2, color)
		writer.g(RESPONSE_FIELDS[3], showClassRange)
	}

	companion object EnergyLabelMapper {
		private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
			q_2.i("__typename", "__typename", null, false, null),
			q_2.i("text", "text", null, false, null),
			q_2.b("color", "color", null, false, CustomScalar.HEXCOLORCODE, null),
			q_2.a("showClassRange", "showClassRange", null, false, null)
		)

		fun map(reader: o_2): EnergyLabel {
			// The constructor default for the type name never applies here, since map always
			// passes the value read.
			val __typename = reader.k(RESPONSE_FIELDS[0]!!)!!
			val text = reader.k(RESPONSE_FIELDS[1]!!)!!
			val color = reader.e<String>(RESPONSE_FIELDS[2] as q_2.d_2)!!
			val showClassRange = reader.b(RESPONSE_FIELDS[3]!!)!!
			return EnergyLabel(
				__typename = __typename,
				text = text,
				color = color,
				showClassRange = showClassRange
			)
		}
	}
}
