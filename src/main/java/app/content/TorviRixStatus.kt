package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class TorviRixStatus(
	val __typename: String,
	val fragments: Fragments
) {
	fun marshaller(): n_2 = n_2 { writer ->
		writer.e(RESPONSE_FIELDS[0], __typename)
		// Fragments write into this same writer, matching map, which reads them from the parent's
		// reader.
		fragments.marshaller().a(writer)
	}

	companion object TorviRixStatusMapper {
		private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
			q_2.i("__typename", "__typename", null, false, null),
			q_2.i("__typename", "__typename", null, false, null)
		)

		fun map(reader: o_2): TorviRixStatus {
			// The type name is read first, from the same reader later handed to the fragments
			// mapper. A null value throws through `!!`, so a response without it fails the whole
			// map.
			val __typename = reader.k(RESPONSE_FIELDS[0]!!)!!
			val fragments = Fragments.TorviRixStatusFragmentsMapper.map(reader)
			return TorviRixStatus(
				__typename = __typename,
				fragments = fragments
			)
		}
	}

	/**
	 * Both fragments are nullable; an absent one reaches the writer as null.
	 */
	data class Fragments(
		val torviRixPointStatus: TorviRixPointStatus?,
		val torviRixRewardsStatus: TorviRixRewardsStatus?
	) {
		fun marshaller(): n_2 = n_2 { writer ->
			writer.h(torviRixPointStatus?.marshaller())
			writer.h(torviRixRewardsStatus?.marshaller())
		}

		companion object TorviRixStatusFragmentsMapper {
			// Each fragment is only read when the response type matches its type condition.
			private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
				q_2.e(
					"__typename", "__typename",
					listOf(q_2.c_2.a(arrayOf("TorviRixPointStatus")))
				),
				q_2.e(
					"__typename", "__typename",
					listOf(q_2.c_2.a(arrayOf("TorviRixRewardsStatus")))
				)
			)

			fun map(reader: o_2): Fragments {
				val torviRixPointStatus: TorviRixPointStatus? =
					reader.g(RESPONSE_FIELDS[0]!!) { TorviRixPointStatus.invoke(it) }
				val torviRixRewardsStatus: TorviRixRewardsStatus? =
					reader.g(RESPONSE_FIELDS[1]!!) { TorviRixRewardsStatus.invoke(it) }
				return Fragments(
					torviRixPointStatus = torviRixPointStatus,
					torviRixRewardsStatus = torviRixRewardsStatus
				)
			}
		}
	}
}
