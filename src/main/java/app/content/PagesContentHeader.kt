/*
 * Maps a GraphQL header object, with a required typename, an aspect ratio and a list of pages,
 * into nested value types and marshals them back. Parsing runs top-down. PagesContentHeader.map
 * reads each list item through Page.map. Page.map reads optional tracking data through
 * TrackingData.map, which hands the same reader to Fragments.map to pull in the
 * app.content.TrackingData fragment. Marshalling retraces that tree, with each level writing its
 * own fields and then delegating to its children's marshallers. Every level keeps a private fields
 * array that both directions index by position.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

class PagesContentHeader(
    val typename: String,
    val aspectRatio: Double,
    val pages: List<Page>
) {
    companion object Mapper {
        /**
         * Index 0 is the typename, 1 the aspect ratio and 2 the pages. All three are declared
         * non-optional, and map enforces this with !!.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("aspectRatio", "aspectRatio", null, false, null),
            ResponseField.forList("pages", "pages", null, false, null)
        )

        fun map(reader: ResponseReader): PagesContentHeader {
            // Each list item is read as an object through Page.map. The !! on the list and on
            // every element makes a null list or a null entry throw NullPointerException. The
            // trailing map yields a List<Page> with non-null elements.
            return PagesContentHeader(
                typename = reader.readString(fields[0])!!,
                aspectRatio = reader.readDouble(fields[1])!!,
                pages = reader.readList<Page>(fields[2]) { listItemReader ->
                    listItemReader.readObject<Page> { Page.map(it) }
                }!!.map { it!! }
            )
        }
    }

    val marshaller: ResponseFieldMarshaller
        get() {
            // A new marshaller is built on each access and captures the current property values,
            // writing them in the same order they are read.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(fields[0], typename)
                writer.writeDouble(fields[1], aspectRatio)
                // Pages are written in list order, each as a nested object through its own
                // marshaller, which mirrors the per-item readObject in map.
                writer.writeList(fields[2], pages) { list, listItemWriter ->
                    if (list != null) {
                        val iterator: Iterator<Page> = list.iterator()
                        while (iterator.hasNext()) {
                            val page: Page = iterator.next()
                            listItemWriter.writeObject(page.marshaller)
                        }
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PagesContentHeader) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        // The doubles are compared with compareTo, so the headers count as equal when it returns 0
        // for the two ratios.
        if (aspectRatio.compareTo(
                other.aspectRatio
            ) != 0
        ) {
            return false
        }
        return if (pages != other.pages) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        var result: Int = typename.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        // pages.hashCode depends on element order and on each Page.hashCode, which matches the
        // ordered list equality used in equals.
        result = 31 * result + pages.hashCode()
        return result
    }

    override fun toString(): String {
        return "PagesContentHeader(" +
                "__typename=$typename, " +
                "aspectRatio=$aspectRatio, " +
                "pages=$pages)"
    }

    /**
     * A single page entry, with a required image URL, optional icon and target URLs, and optional
     * tracking data.
     */
    class Page(
        val typename: String,
        val image: String,
        val icon: String?,
        val target: String?,
        val trackingData: TrackingData?
    ) {

        companion object Mapper {
            /**
             * image, icon and target are declared with the URL custom scalar, so they are read and
             * written as custom-type values. Only image is non-optional.
             */
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("trackingData", "trackingData", null, true, null)
            )

            fun map(reader: ResponseReader): Page {
                // The fields are cast to ResponseField.CustomTypeField because the array is typed
                // as plain ResponseField. The casts hold because those entries were created by
                // forCustomType. A missing image throws through !!, while an absent icon, target
                // or trackingData stays null.
                return Page(
                    typename = reader.readString(fields[0])!!,
                    image = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
                    icon = reader.readCustomType<String>(fields[2] as ResponseField.CustomTypeField),
                    target = reader.readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
                    trackingData = reader.readObject<TrackingData>(fields[4]) { TrackingData.map(it) }
                )
            }
        }

        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(fields[0], typename)
                    writer.writeCustom(fields[1] as ResponseField.CustomTypeField, image)
                    writer.writeCustom(fields[2] as ResponseField.CustomTypeField, icon)
                    writer.writeCustom(fields[3] as ResponseField.CustomTypeField, target)
                    // When there is no tracking data, null is passed to writeObject and the call
                    // still happens rather than being skipped.
                    writer.writeObject(fields[4], trackingData?.marshaller)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Page) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            if (image != other.image) {
                return false
            }
            if (icon != other.icon) {
                return false
            }
            if (target != other.target) {
                return false
            }
            return if (trackingData != other.trackingData) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + image.hashCode()
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (target?.hashCode() ?: 0)
            // Null optionals add 0. For example, a page with only typename hash a and image hash b
            // hashes to 31 * 31 * 31 * (31 * a + b) = 29791 * (31 * a + b).
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Page(" +
                    "__typename=$typename, " +
                    "image=$image, " +
                    "icon=$icon, " +
                    "target=$target, " +
                    "trackingData=$trackingData)"
        }
    }


    /**
     * Wraps a tracking-data object: its own typename plus fragment data parsed from that same
     * response object.
     */
    class TrackingData(
        val typename: String,
        val fragments: Fragments
    ) {

        companion object Mapper {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun map(reader: ResponseReader): TrackingData {
                return TrackingData(
                    typename = reader.readString(fields[0])!!,
                    // fragments are read from the same response object
                    fragments = Fragments.map(reader)
                )
            }
        }

        val marshaller: ResponseFieldMarshaller
            get() {
                return ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(fields[0], typename)
                    // The fragment marshaller runs on the same writer right after the typename, so
                    // its output lands in this object and not in a nested one.
                    fragments.marshaller.marshal(writer)
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TrackingData) {
                return false
            }
            if (typename != other.typename) {
                return false
            }
            return if (fragments != other.fragments) {
                false
            } else {
                true
            }
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return "TrackingData(" +
                    "__typename=$typename, " +
                    "fragments=$fragments)"
        }

        /**
         * Holds the app.content.TrackingData fragment that is spread into the enclosing
         * tracking-data object.
         */
        class Fragments(
            val trackingData: app.content.TrackingData
        ) {

            companion object Mapper {
                /**
                 * There is a single fragment descriptor, which readFragment in map uses to pull in
                 * the fragment data.
                 */
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a missing fragment throw NullPointerException, so a constructed
                 * Fragments never holds a null trackingData.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        trackingData = reader.readFragment<app.content.TrackingData>(fields[0]) {
                            app.content.TrackingData.map(it)
                        }!!
                    )
                }
            }

            val marshaller: ResponseFieldMarshaller
                get() {
                    // Writes the fragment into whatever writer TrackingData's marshaller passes,
                    // using the result of the fragment class's marshaller() call.
                    return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(trackingData.marshaller()) }
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                return if (trackingData != other.trackingData) {
                    false
                } else {
                    true
                }
            }

            override fun hashCode(): Int {
                // The hash equals the fragment's hash, which stays consistent with equals, since
                // that compares only trackingData.
                return trackingData.hashCode()
            }

            override fun toString(): String {
                return "Fragments(trackingData=$trackingData)"
            }
        }
    }
}
