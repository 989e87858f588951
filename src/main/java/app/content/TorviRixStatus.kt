/*
 * Reads and writes a status object whose content comes through GraphQL fragments. map reads the
 * type name, then hands the same reader to the Fragments mapper, which fills whichever of the
 * point or rewards fragments matches the response type. marshaller keeps this order: it writes the
 * type name, then delegates to Fragments. Either fragment may be null.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixStatus(
	val __typename: String,
	val fragments: Fragments
) {
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		// Fragments write into the same writer rather than into a nested object, which mirrors map
		// passing its reader on unchanged.
		fragments.marshaller().marshal(writer)
	}

	companion object TorviRixStatusMapper {
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forString("__typename", "__typename", null, false, null)
		)

		fun map(reader: ResponseReader): TorviRixStatus {
			val __typename = reader.readString(RESPONSE_FIELDS[0]!!)!!
			val fragments = Fragments.TorviRixStatusFragmentsMapper.map(reader)
			return TorviRixStatus(
				__typename = __typename,
				fragments = fragments
			)
		}
	}

	data class Fragments(
		val torviRixPointStatus: TorviRixPointStatus?,
		val torviRixRewardsStatus: TorviRixRewardsStatus?
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeFragment(torviRixPointStatus?.marshaller)
			writer.writeFragment(torviRixRewardsStatus?.marshaller())
		}

		companion object TorviRixStatusFragmentsMapper {
			// Each fragment is only read when the response type matches its type condition.
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forFragment(
					"__typename", "__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("TorviRixPointStatus")))
				),
				ResponseField.forFragment(
					"__typename", "__typename",
					listOf(ResponseField.Condition.typeCondition(arrayOf("TorviRixRewardsStatus")))
				)
			)

			fun map(reader: ResponseReader): Fragments {
				// readFragment returns null when the response type fails the condition; for
				// example, a TorviRixRewardsStatus response leaves torviRixPointStatus null.
				val torviRixPointStatus: TorviRixPointStatus? =
					reader.readFragment(RESPONSE_FIELDS[0]!!) { TorviRixPointStatus.map(it) }
				val torviRixRewardsStatus: TorviRixRewardsStatus? =
					reader.readFragment(RESPONSE_FIELDS[1]!!) { TorviRixRewardsStatus.invoke(it) }
				return Fragments(
					torviRixPointStatus = torviRixPointStatus,
					torviRixRewardsStatus = torviRixRewardsStatus
				)
			}
		}
	}
}
