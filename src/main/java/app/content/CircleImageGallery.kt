/*
 * Maps a GraphQL circle image gallery response into immutable Kotlin values and writes them back
 * out through Apollo's reader and marshaller interfaces. Each nested class pairs a companion parse
 * with a marshaller: parse reads fields in the order of its RESPONSE_FIELDS array, and the
 * marshaller writes the same fields by the same indices. The gallery reads an optional text header
 * and a required list of items. The header and each item's optional tracking data read __typename
 * and then a fragment from the same reader. Required fields are forced with !!, so a missing one
 * throws NullPointerException during parsing.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import de.braletix.app.data.graphql.type.CustomScalar
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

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
			/**
			 * Writes the header fragment's fields into the caller's writer, at the same level as
			 * __typename rather than as a nested object.
			 */
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(textContentElementHeader.marshaller)
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

                fun parse(reader: ResponseReader): Fragments {
					// A null fragment result is forced with !!, so parsing throws instead of
					// building a header without its fragment content.
					val textContentElementHeader = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
						TextContentElementHeader.map(reader)
					}!!
					return Fragments(textContentElementHeader = textContentElementHeader)
                }
			}
		}
		fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragments are written after __typename into the same writer, mirroring parse,
                // which reads __typename and then hands the same reader to Fragments.parse.
                fragments.marshaller().marshal(writer)
            }
        }

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun parse(reader: ResponseReader): CircleImageGalleryTextHeader {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.parse(reader)
                return CircleImageGalleryTextHeader(__typename = __typename, fragments = fragments)
            }
		}
	}

	/**
	 * One gallery entry: image is required, while title, target and trackingData may be null;
	 * image and target are URL custom scalars carried as String.
	 */
	data class CircleImageGalleryItem(
		val __typename: String,
		val image: String,
		val title: String?,
		val target: String?,
		val trackingData: TrackingData?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, image)
				writer.writeString(RESPONSE_FIELDS[2], title)
				writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, target)
				// A null trackingData writes a null object, matching parse, where readObject
				// yields null when the field is absent.
				writer.writeObject(RESPONSE_FIELDS[4], trackingData?.marshaller())
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
				ResponseField.forString("title", "title", null, true, null),
				ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
				ResponseField.forObject("trackingData", "trackingData", null, true, null)
            )

            fun parse(reader: ResponseReader): CircleImageGalleryItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Only the URL custom-scalar entries are cast to ResponseField.CustomTypeField, so RESPONSE_FIELDS
                // indices 1 and 3 must stay forCustomType entries or this cast fails.
                val image = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
				val title = reader.readString(RESPONSE_FIELDS[2])
				val target = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
				val trackingData = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
					TrackingData.parse(reader)
				}
				return CircleImageGalleryItem(__typename = __typename, image = image, title = title, target = target, trackingData = trackingData)
			}
		}
	}

    /**
     * Wraps an item's tracking payload; like the text header, it reads __typename and then its
     * fragment from the same reader.
     */
    data class TrackingData(
		val __typename: String,
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun parse(reader: ResponseReader): TrackingData {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.parse(reader)
				return TrackingData(__typename = __typename, fragments = fragments)
            }
		}

		/**
		 * TrackingDataFragment is an import alias for app.content.TrackingData, because inside
		 * this class the bare name TrackingData resolves to the enclosing nested class.
		 */
		data class Fragments(
			val trackingData: TrackingDataFragment
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(trackingData.marshaller())
				}
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

                fun parse(reader: ResponseReader): Fragments {
					// As with the header fragment, a null result throws through !!, so tracking
					// data that is present must also carry the fragment.
					val trackingData = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
						TrackingDataFragment.map(reader)
					}!!
					return Fragments(trackingData = trackingData)
                }
			}
		}
	}

	fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], circleImageGalleryTextHeader?.marshaller())
            // Items are written as nested objects through their own marshallers, in list order.
            writer.writeList(RESPONSE_FIELDS[2], circleImageGalleryItems) { value, listItemWriter ->
				value?.forEach {
					listItemWriter.writeObject(it.marshaller())
				}
			}
        }
    }

	/**
	 * Replaces the generated toString, so the printed label is CircleImageGalleryContentElement
	 * rather than the class name; logs or tests matching this text see that label.
	 */
	override fun toString(): String =
		"CircleImageGalleryContentElement(__typename=$__typename, circleImageGalleryTextHeader=$circleImageGalleryTextHeader, circleImageGalleryItems=$circleImageGalleryItems)"

	companion object {
		/**
		 * The first argument of each entry is the response key and the second the schema field, so
		 * the header arrives under circleImageGalleryTextHeader and the items under
		 * circleImageGalleryItems, aliased from textHeader and items.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forObject("circleImageGalleryTextHeader", "textHeader", null, true, null),
            ResponseField.forList("circleImageGalleryItems", "items", null, false, null)
        )

        fun parse(reader: ResponseReader): CircleImageGallery {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val circleImageGalleryTextHeader = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
				CircleImageGalleryTextHeader.parse(reader)
			}
            // The list is required and forced with !!, and its elements come back nullable and are
            // forced again by map { it!! }. One null item therefore fails the whole parse, while
            // an empty list yields a gallery with no items.
            val circleImageGalleryItems = reader.readList(RESPONSE_FIELDS[2]) { listItemReader ->
				listItemReader.readObject { reader ->
					CircleImageGalleryItem.parse(reader)
				}
			}!!
            return CircleImageGallery(__typename = __typename, circleImageGalleryTextHeader = circleImageGalleryTextHeader, circleImageGalleryItems = circleImageGalleryItems.map { it!! })
        }
    }
}
