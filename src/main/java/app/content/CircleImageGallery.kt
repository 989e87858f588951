package app.content

import de.braletix.app.data.graphql.type.CustomScalar
import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2

data class CircleImageGallery(
	val __typename: String,
	val circleImageGalleryTextHeader: CircleImageGalleryTextHeader?,
	val circleImageGalleryItems: List<CircleImageGalleryItem>
) {
	data class CircleImageGalleryTextHeader(
		val __typename: String,
		val fragments: Fragments
	) {
		data class Fragments(
			val textContentElementHeader: TextContentElementHeader
		) {
			fun marshaller(): n_2 {
				return n_2 { writer ->
					writer.h(textContentElementHeader.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
					q_2.g.e("__typename", "__typename", null)
				)

                fun parse(reader: o_2): Fragments {
					// The fragment is read from the parent's own reader, and the !! makes a
					// missing fragment fail the whole parse.
					val textContentElementHeader = reader.g(RESPONSE_FIELDS[0]) { reader ->
						TextContentElementHeader.parse(reader)
					}!!
					return Fragments(textContentElementHeader = textContentElementHeader)
                }
			}
		}
		fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the parent's writer, so they sit beside
                // __typename.
                fragments.marshaller().a(writer)
            }
        }

		companion object {
			private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            fun parse(reader: o_2): CircleImageGalleryTextHeader {
                val __typename = reader.k(RESPONSE_FIELDS[0])!!
                // Fragments come from the same reader right after __typename, not from a nested
                // field.
                val fragments = Fragments.parse(reader)
                return CircleImageGalleryTextHeader(__typename = __typename, fragments = fragments)
            }
		}
	}

	data class CircleImageGalleryItem(
		val __typename: String,
		val image: String,
		val title: String?,
		val target: String?,
		val trackingData: TrackingData?
	) {
		fun marshaller(): n_2 {
			return n_2 { writer ->
				writer.e(RESPONSE_FIELDS[0], __typename)
				writer.b(RESPONSE_FIELDS[1] as q_2.d_2, image)
				writer.e(RESPONSE_FIELDS[2], title)
				writer.b(RESPONSE_FIELDS[3] as q_2.d_2, target)
				writer.c(RESPONSE_FIELDS[4], trackingData?.marshaller())
			}
		}

		companion object {
			/**
			 * The boolean argument follows the Kotlin nullability: true for title, target and
			 * trackingData, false for the non-null fields.
			 */
			private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
				q_2.g.b("image", "image", null, false, CustomScalar.URL, null),
				q_2.g.i("title", "title", null, true, null),
				q_2.g.b("target", "target", null, true, CustomScalar.URL, null),
				q_2.g.h("trackingData", "trackingData", null, true, null)
            )

            fun parse(reader: o_2): CircleImageGalleryItem {
                val __typename = reader.k(RESPONSE_FIELDS[0])!!
                // Only the URL custom-scalar entries are cast to q_2.d_2, so RESPONSE_FIELDS
                // indices 1 and 3 must stay g.b entries or this cast fails.
                val image = reader.e<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!
				val title = reader.k(RESPONSE_FIELDS[2])
				val target = reader.e<String>(RESPONSE_FIELDS[3] as q_2.d_2)
				val trackingData = reader.i(RESPONSE_FIELDS[4]) { reader ->
					TrackingData.parse(reader)
				}
				return CircleImageGalleryItem(__typename = __typename, image = image, title = title, target = target, trackingData = trackingData)
			}
		}
	}

    data class TrackingData(
		val __typename: String,
		val fragments: Fragments
	) {
		fun marshaller(): n_2 {
            return n_2 { writer ->
                writer.e(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().a(writer)
            }
        }
		companion object {
			private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("__typename", "__typename", null, false, null)
            )

            fun parse(reader: o_2): TrackingData {
                val __typename = reader.k(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.parse(reader)
				return TrackingData(__typename = __typename, fragments = fragments)
            }
		}

		data class Fragments(
			val trackingData: TrackingDataFragment
		) {
			fun marshaller(): n_2 {
				return n_2 { writer ->
					writer.h(trackingData.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
					q_2.g.e("__typename", "__typename", null)
				)

                fun parse(reader: o_2): Fragments {
					val trackingData = reader.g(RESPONSE_FIELDS[0]) { reader ->
						TrackingDataFragment.parse(reader)
					}!!
					return Fragments(trackingData = trackingData)
                }
			}
		}
	}

	fun marshaller(): n_2 {
        return n_2 { writer ->
            writer.e(RESPONSE_FIELDS[0], __typename)
            writer.c(RESPONSE_FIELDS[1], circleImageGalleryTextHeader?.marshaller())
            writer.f(RESPONSE_FIELDS[2], circleImageGalleryItems) { value, listItemWriter ->
				value?.forEach {
					listItemWriter.e(it.marshaller())
				}
			}
        }
    }

	override fun toString(): String =
		"CircleImageGalleryContentElement(__typename=$__typename, circleImageGalleryTextHeader=$circleImageGalleryTextHeader, circleImageGalleryItems=$circleImageGalleryItems)"

	companion object {
		/**
		 * parse and marshaller address these entries by index, so reordering the array breaks
		 * both.
		 */
		private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
			q_2.g.h("circleImageGalleryTextHeader", "textHeader", null, true, null),
            q_2.g.g("circleImageGalleryItems", "items", null, false, null)
        )

        fun parse(reader: o_2): CircleImageGallery {
            val __typename = reader.k(RESPONSE_FIELDS[0])!!
            val circleImageGalleryTextHeader = reader.i(RESPONSE_FIELDS[1]) { reader ->
				CircleImageGalleryTextHeader.parse(reader)
			}
            // The items field itself is required, so a missing list throws at the !! below, while
            // an empty list gives an empty gallery.
            val circleImageGalleryItems = reader.j(RESPONSE_FIELDS[2]) { listItemReader ->
				listItemReader.c { reader ->
					CircleImageGalleryItem.parse(reader)
				}
			}!!
            // Every entry of the items list must be present; a null item throws
            // NullPointerException here rather than being dropped.
            return CircleImageGallery(__typename = __typename, circleImageGalleryTextHeader = circleImageGalleryTextHeader, circleImageGalleryItems = circleImageGalleryItems.map { it!! })
        }
    }
}
