/*
 * Holds one text-intro content element read from a GraphQL response and can write it back out in
 * the same shape. The companion's invoke reads each entry of the shared fields array through a
 * ResponseReader, and marshaller writes the same entries by the same index, so that array is the
 * one schema both directions rely on. Link and tracking data are nested objects: each reads its
 * __typename and then hands the same reader to a Fragments holder, which delegates to a fragment
 * type defined elsewhere. equals and hashCode cover every property, so instances compare by value.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * Immutable value of the element. Only __typename is non-null, matching the single entry of fields
 * declared non-optional; every other property may be null.
 */
class TextIntroContentElement(
    
    val __typename: String,
    
    val teaserText: String?,
    
    val headline: String?,
    
    val title: String?,
    
    val description: String?,
    
    val link: TextIntroStyledLink?,
    
    val secondaryLink: TextIntroSecondaryStyledLink?,
    
    val icon: String?,
    
    val iconTitle: String?,
    
    val iconDescription: String?,
    
    val trackingData: TrackingData?
) {

    /**
     * Builds a new marshaller on every access. It writes the properties in fields order, using
     * index i for the same property that invoke reads from index i, so reordering either side
     * without the other would pair values with the wrong response keys.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
            it.writeString(fields[0], __typename)
            it.writeString(fields[1], teaserText)
            it.writeString(fields[2], headline)
            it.writeString(fields[3], title)
            it.writeString(fields[4], description)
            // A null link passes a null marshaller, so the writer records the object field as null
            // instead of descending into it.
            it.writeObject(fields[5], link?.marshaller)
            it.writeObject(fields[6], secondaryLink?.marshaller)
            // The cast is needed because the array is typed as plain ResponseField; it would throw
            // ClassCastException if entry 7 were changed to a non-custom field. The value written
            // is the raw String that invoke read for the URL scalar.
            it.writeCustom(fields[7] as ResponseField.CustomTypeField, icon)
            it.writeString(fields[8], iconTitle)
            it.writeString(fields[9], iconDescription)
            it.writeObject(fields[10], trackingData?.marshaller)
        }

    /**
     * Value equality over all eleven properties, the same set that hashCode folds in, so equal
     * instances always hash equal; nested links and tracking data compare through their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIntroContentElement) return false

        if (__typename != other.__typename) return false
        if (teaserText != other.teaserText) return false
        if (headline != other.headline) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (link != other.link) return false
        if (secondaryLink != other.secondaryLink) return false
        if (icon != other.icon) return false
        if (iconTitle != other.iconTitle) return false
        if (iconDescription != other.iconDescription) return false
        if (trackingData != other.trackingData) return false
        return true

    }

    /**
     * A 31-based fold in constructor order, with null contributing 0. Example: __typename "A"
     * (hash 65) with every other property null gives 65 multiplied by 31 ten times, with Int
     * overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (teaserText?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (secondaryLink?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconTitle?.hashCode() ?: 0)
        result = 31 * result + (iconDescription?.hashCode() ?: 0)
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result

    }

    /**
     * The labels use the response keys, such as textIntroTeaserText and expertIcon, rather than
     * the property names, so log output shows the keys as they appear in the response.
     */
    override fun toString(): String =
        "TextIntroContentElement(__typename=$__typename, textIntroTeaserText=$teaserText, textIntroHeadline=$headline, textIntroTitle=$title, textIntroDescription=$description, textIntroStyledLink=$link, textIntroSecondaryStyledLink=$secondaryLink, expertIcon=$icon, expertTitle=$iconTitle, expertDescription=$iconDescription, trackingData=$trackingData)"

    
    companion object {
        /**
         * Each entry pairs a response key (first argument) with the schema field name (second);
         * the fourth argument marks the field optional, and only __typename passes false. Entry 7
         * is the custom URL scalar, which is why both the reader and the marshaller treat it
         * separately.
         */
        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("textIntroTeaserText", "teaserText", null, true, null), ResponseField.forString("textIntroHeadline", "headline", null, true, null), ResponseField.forString("textIntroTitle", "title", null, true, null), ResponseField.forString("textIntroDescription", "description", null, true, null), ResponseField.forObject("textIntroStyledLink", "link", null, true, null), ResponseField.forObject("textIntroSecondaryStyledLink", "secondaryLink", null, true, null), ResponseField.forCustomType("expertIcon", "icon", null, true, CustomScalar.URL, null), ResponseField.forString("expertTitle", "iconTitle", null, true, null), ResponseField.forString("expertDescription", "iconDescription", null, true, null), ResponseField.forObject("trackingData", "trackingData", null, true, null)
        )

        /**
         * Reads the element from a reader positioned on this object. The !! on __typename throws
         * NullPointerException when the response lacks it. Nested objects are built by their own
         * invoke only when the reader finds a non-null object; otherwise the property is null.
         */
        operator fun invoke(reader: ResponseReader): TextIntroContentElement =
            TextIntroContentElement(
                reader.readString(fields[0])!!,
                reader.readString(fields[1]),
                reader.readString(fields[2]),
                reader.readString(fields[3]),
                reader.readString(fields[4]),
                reader.readObject(fields[5]){ TextIntroStyledLink.invoke(it) },
                reader.readObject(fields[6]){ TextIntroSecondaryStyledLink.invoke(it) },
                reader.readCustomType<String>(fields[7] as ResponseField.CustomTypeField),
                reader.readString(fields[8]),
                reader.readString(fields[9]),
                reader.readObject(fields[10]){ TrackingData.invoke(it) }
            )
    }

    /**
     * Wrapper for the primary link object, carrying its concrete __typename plus the fragment data
     * read from that same object.
     */
    class TextIntroStyledLink(
        
        val __typename: String,
        
        val fragments: Fragments
    ) {

        /**
         * Writes __typename first, then lets the fragment marshaller write onto the same writer,
         * so the fragment's fields land in this link object rather than in a child object.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(fields[0], __typename)
                fragments.marshaller.marshal(it)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextIntroStyledLink) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true

        }

        /**
         * Example: a __typename hash of 65 and a fragments hash of 2 give 31 * 65 + 2 = 2017.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result

        }

        override fun toString(): String =
            "TextIntroStyledLink(__typename=$__typename, fragments=$fragments)"

        
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then passes the same reader to Fragments, so the fragment's fields
             * are read at this object's level and not from a child.
             */
            operator fun invoke(reader: ResponseReader): TextIntroStyledLink =
                TextIntroStyledLink(
                    reader.readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
        }

        /**
         * Holds the StyledLink fragment. The property is non-null, so every TextIntroStyledLink
         * carries fragment data.
         */
        class Fragments(
            
            val styledLink: StyledLink
        ) {

            /**
             * writeFragment lets the fragment's own marshaller write its fields into the enclosing
             * object.
             */
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    it.writeFragment(styledLink.marshaller)
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (styledLink != other.styledLink) return false
                return true

            }

            override fun hashCode(): Int {
                return styledLink.hashCode()

            }

            override fun toString(): String =
                "Fragments(styledLink=$styledLink)"

            
            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a missing fragment fail with NullPointerException instead of
                 * producing a link without its StyledLink data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        reader.readFragment(fields[0]) { StyledLink.read(it) }!!
                    )
            }
        }
    }

    /**
     * Same structure as TextIntroStyledLink, applied to the secondary link. Because equals checks
     * for this class, a secondary link never equals a primary link, even when both hold identical
     * data.
     */
    class TextIntroSecondaryStyledLink(
        
        val __typename: String,
        
        val fragments: Fragments
    ) {

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(fields[0], __typename)
                fragments.marshaller.marshal(it)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextIntroSecondaryStyledLink) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true

        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result

        }

        override fun toString(): String =
            "TextIntroSecondaryStyledLink(__typename=$__typename, fragments=$fragments)"

        
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and the fragment data from the same object, in the same order as
             * the primary link's invoke.
             */
            operator fun invoke(reader: ResponseReader): TextIntroSecondaryStyledLink =
                TextIntroSecondaryStyledLink(
                    reader.readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
        }

        class Fragments(
            
            val styledLink: StyledLink
        ) {

            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    it.writeFragment(styledLink.marshaller)
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (styledLink != other.styledLink) return false
                return true

            }

            override fun hashCode(): Int {
                return styledLink.hashCode()

            }

            override fun toString(): String =
                "Fragments(styledLink=$styledLink)"

            
            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        reader.readFragment(fields[0]) { StyledLink.read(it) }!!
                    )
            }
        }
    }

    /**
     * Wrapper for the tracking object, built the same way as the link wrappers but around a
     * tracking fragment.
     */
    class TrackingData(
        
        val __typename: String,
        
        val fragments: Fragments
    ) {

        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(fields[0], __typename)
                fragments.marshaller.marshal(it)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrackingData) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true

        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result

        }

        override fun toString(): String =
            "TrackingData(__typename=$__typename, fragments=$fragments)"

        
        companion object {
            private val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The __typename read must come before Fragments.invoke, which continues with the same
             * reader on the same object.
             */
            operator fun invoke(reader: ResponseReader): TrackingData =
                TrackingData(
                    reader.readString(fields[0])!!,
                    Fragments.invoke(reader)
                )
        }

        /**
         * The fully qualified type is needed because, inside this nested class, the simple name
         * TrackingData resolves to the enclosing nested class rather than to the top-level
         * fragment type.
         */
        class Fragments(
            
            val trackingData: app.content.TrackingData
        ) {

            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    // Unlike StyledLink, this fragment's marshaller is obtained by a function
                    // call, not by reading a property.
                    it.writeFragment(trackingData.marshaller())
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (trackingData != other.trackingData) return false
                return true

            }

            override fun hashCode(): Int {
                return trackingData.hashCode()

            }

            override fun toString(): String =
                "Fragments(trackingData=$trackingData)"

            
            companion object {
                private val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Delegates parsing to the top-level TrackingData.map; the !! throws
                 * NullPointerException when the fragment is absent.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        reader.readFragment(fields[0]) { app.content.TrackingData.map(it) }!!
                    )
            }
        }
    }

}
