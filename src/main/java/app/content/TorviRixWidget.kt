/*
 * Maps a widget from a GraphQL response into nested Kotlin values and writes it back. The widget
 * holds one required state object, and that state carries its type name and one optional
 * widget-data fragment. map and marshaller descend in the same order, and each level has its own
 * RESPONSE_FIELDS table.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TorviRixWidget(
	val __typename: String,
	val torviRixState: TorviRixState
) {
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		// The state is written as its own nested object at index 1, whereas fragments write into
		// the current level.
		writer.writeObject(RESPONSE_FIELDS[1], torviRixState.marshaller())
	}

	companion object TorviRixWidgetMapper {
		/**
		 * Indices must match those used in map and marshaller. The state field is given two
		 * different names, "torviRixState" and "state", unlike the type-name field.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forObject(
				"torviRixState", "state", null, false, null
			)
		)

		fun map(reader: ResponseReader): TorviRixWidget {
			val __typename = reader.readString(RESPONSE_FIELDS[0]!!)!!
			// readObject gives the state mapper a reader scoped to the nested object. The trailing
			// !! throws if the response has no state, matching the field's non-null declaration.
			val torviRixState = reader.readObject(RESPONSE_FIELDS[1]!!) { TorviRixState.TorviRixStateMapper.map(it) }!!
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
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object TorviRixStateMapper {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			fun map(reader: ResponseReader): TorviRixState {
				val __typename = reader.readString(RESPONSE_FIELDS[0]!!)!!
				// Fragments read from this same reader, so the widget-data fields are expected
				// inside the state object, next to its __typename.
				val fragments = Fragments.TorviRixStateFragmentsMapper.map(reader)
				return TorviRixState(
					__typename = __typename,
					fragments = fragments
				)
			}
		}

		data class Fragments(
			val torviRixWidgetData: TorviRixWidgetData?
		) {
			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
				writer.writeFragment(torviRixWidgetData?.marshaller)
			}

			companion object TorviRixStateFragmentsMapper {
				// The fragment is only read when the response type matches its type condition.
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment(
						"__typename", "__typename",
						listOf(ResponseField.Condition.typeCondition(arrayOf("TorviRixWidgetData")))
					)
				)

				fun map(reader: ResponseReader): Fragments {
					val torviRixWidgetData: TorviRixWidgetData? =
						reader.readFragment(RESPONSE_FIELDS[0]!!) { TorviRixWidgetData.map(it) }
					// torviRixWidgetData is null when the state's type is not TorviRixWidgetData.
					return Fragments(torviRixWidgetData = torviRixWidgetData)
				}
			}
		}
	}
}
