package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class TorviRixWidget(
	val __typename: String,
	val torviRixState: TorviRixState
) {
	fun marshaller(): n_2 = n_2 { writer ->
		writer.e(RESPONSE_FIELDS[0], __typename)
		writer.c(RESPONSE_FIELDS[1], torviRixState.marshaller())
	}

	companion object TorviRixWidgetMapper {
		/**
		 * Indices must match those used in map and marshaller. The state field is given two
		 * different names, "torviRixState" and "state", unlike the type-name field.
		 */
		private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
			q_2.i("__typename", "__typename", null, false, null),
			q_2.h(
				"torviRixState", "state", null, false, null
			)
		)

		fun map(reader: o_2): TorviRixWidget {
			val __typename = reader.k(RESPONSE_FIELDS[0]!!)!!
			// A missing state throws through `!!` instead of producing a widget without one.
			val torviRixState = reader.i(RESPONSE_FIELDS[1]!!) { TorviRixState.TorviRixStateMapper.map(it) }!!
			return TorviRixWidget(
				__typename = __typename,
				torviRixState = torviRixState
			)
		}
	}

	data class TorviRixState(
		val __typename: String,
		val fragments: Fragments
	) {
		fun marshaller(): n_2 = n_2 { writer ->
			writer.e(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().a(writer)
		}

		companion object TorviRixStateMapper {
			private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
				q_2.i("__typename", "__typename", null, false, null),
				q_2.i("__typename", "__typename", null, false, null)
			)

			fun map(reader: o_2): TorviRixState {
				val __typename = reader.k(RESPONSE_FIELDS[0]!!)!!
				// Fragments are mapped from the same reader as the state's own type name.
				val fragments = Fragments.TorviRixStateFragmentsMapper.map(reader)
				return TorviRixState(
					__typename = __typename,
					fragments = fragments
				)
			}
		}

		/**
		 * The widget data stays null when the fragment is not read, and its marshaller then passes
		 * null on.
		 */
		data class Fragments(
			val torviRixWidgetData: TorviRixWidgetData?
		) {
			fun marshaller(): n_2 = n_2 { writer ->
				writer.h(torviRixWidgetData?.marshaller())
			}

			companion object TorviRixStateFragmentsMapper {
				// The fragment is only read when the response type matches its type condition.
				private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
					q_2.e(
						"__typename", "__typename",
						listOf(q_2.c_2.a(arrayOf("TorviRixWidgetData")))
					)
				)

				fun map(reader: o_2): Fragments {
					val torviRixWidgetData: TorviRixWidgetData? =
						reader.g(RESPONSE_FIELDS[0]!!) { TorviRixWidgetData.invoke(it) }
					return Fragments(torviRixWidgetData = torviRixWidgetData)
				}
			}
		}
	}
}
