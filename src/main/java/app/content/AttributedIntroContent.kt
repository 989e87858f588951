/*
 * Maps one GraphQL response object, an intro block with teaser text, headline, HTML descriptions,
 * a list of attributes, two links, a disclaimer and tracking data, between Apollo's ResponseReader
 * and a ResponseFieldMarshaller. The companion map reads each FIELDS entry by index into the
 * constructor, and marshaller writes the same indices back, so the order of FIELDS is the contract
 * both directions share. Each nested type reads its __typename and then hands the same reader to
 * its Fragments, which parses a shared fragment type from that object level. Writing mirrors this
 * by marshalling the fragment into the same writer.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar

/**
 * __typename and attributes are the only non-null properties, matching the two FIELDS entries
 * marked as not optional.
 */
data class AttributedIntroContent(
    val __typename: String,
    val teaserText: String?,
    val headline: String?,
    val attributes: @JvmSuppressWildcards List<Attribute>,
    val descriptionLargeHtml: String?,
    val descriptionHtml: String?,
    val styledLink: StyledLink?,
    val secondaryStyledLink: SecondaryStyledLink?,
    val disclaimer: String?,
    val trackingData: TrackingData?,
) {
    /**
     * Built anew on each access, capturing this instance. Each write pairs a value with the FIELDS
     * entry at the index map reads it from, so reordering FIELDS changes reading and writing
     * together.
     */
    val marshaller: ResponseFieldMarshaller
        get() = ResponseFieldMarshaller {
            it.writeString(FIELDS[0], this.__typename)
            it.writeString(FIELDS[1], this.teaserText)
            it.writeString(FIELDS[2], this.headline)
            // Each attribute is written as a nested object through its own marshaller, in list
            // order. For example, three attributes append three objects.
            it.writeList(FIELDS[3], this.attributes) { values, listItemWriter ->
                values?.forEach { value ->
                    listItemWriter.run {
                        this.writeObject(value.marshaller)
                    }
                }
            }
            // The cast is needed because FIELDS is typed as plain ResponseField. Entries 4, 5 and
            // 8 are built with forCustomType, so the cast holds only while those positions keep
            // that builder.
            it.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, this.descriptionLargeHtml)
            it.writeCustom(FIELDS[5] as ResponseField.CustomTypeField, this.descriptionHtml)
            // When a link is null, writeObject receives a null marshaller instead of one built
            // from the child.
            it.writeObject(
                FIELDS[6],
                this.styledLink?.marshaller,
            )
            it.writeObject(
                FIELDS[7],
                this.secondaryStyledLink?.marshaller,
            )
            it.writeCustom(FIELDS[8] as ResponseField.CustomTypeField, this.disclaimer)
            it.writeObject(
                FIELDS[9],
                this.trackingData?.marshaller,
            )
        }

    /**
     * Compares all ten properties in declaration order and returns at the first difference.
     * Attributes use list equality, so element order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributedIntroContent) return false
        if (__typename != other.__typename) return false
        if (teaserText != other.teaserText) return false
        if (headline != other.headline) return false
        if (attributes != other.attributes) return false
        if (descriptionLargeHtml != other.descriptionLargeHtml) return false
        if (descriptionHtml != other.descriptionHtml) return false
        if (styledLink != other.styledLink) return false
        if (secondaryStyledLink != other.secondaryStyledLink) return false
        if (disclaimer != other.disclaimer) return false
        if (trackingData != other.trackingData) return false
        return true
    }

    /**
     * Combines the same ten properties as equals with multiplier 31 and 0 for each null, so equal
     * objects hash equally. Worked: with every nullable null and no attributes, the result after
     * attributes is 29791 times the __typename hash plus 1, the empty-list hash. Six more
     * multiplications by 31 follow, and Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + (teaserText?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + attributes.hashCode()
        result = 31 * result + (descriptionLargeHtml?.hashCode() ?: 0)
        result = 31 * result + (descriptionHtml?.hashCode() ?: 0)
        result = 31 * result + (styledLink?.hashCode() ?: 0)
        result = 31 * result + (secondaryStyledLink?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested values print through their own data-class toString.
     */
    override fun toString(): String {
        return "AttributedIntroContentElement(__typename=$__typename, teaserText=$teaserText, headline=$headline, attributes=$attributes, descriptionLargeHtml=$descriptionLargeHtml, descriptionHtml=$descriptionHtml, styledLink=$styledLink, secondaryStyledLink=$secondaryStyledLink, disclaimer=$disclaimer, trackingData=$trackingData)"
    }

    /**
     * One entry of attributes: its __typename plus the ContentAttribute fragment parsed from the
     * same object.
     */
    data class Attribute(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * The fragment marshaller writes into the same writer, so its fields sit beside __typename
         * rather than under a nested key.
         */
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.__typename)
                this.fragments.marshaller.marshal(it)
            }

        data class Fragments(
            val contentAttribute: ContentAttribute,
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    it.writeFragment(this.contentAttribute.marshaller)
                }

            companion object {
                /**
                 * A single fragment entry keyed on __typename, passing no conditions.
                 */
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Parses ContentAttribute from the reader the enclosing Attribute was read from.
                 * The !! turns a null fragment result into a NullPointerException, so no Fragments
                 * exists without one.
                 */
                fun map(reader: ResponseReader): Fragments {
                    return Fragments(
                        contentAttribute = reader.readFragment<ContentAttribute>(FIELDS[0]) { responseReader: ResponseReader ->
                            ContentAttribute.map(responseReader)
                        }!!,
                    )
                }
            }
        }

        companion object {
            /**
             * map reads entry 0, the required __typename string. A missing value fails at the !!
             * with a NullPointerException.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
            )

            /**
             * Reads __typename first, then the fragment from the same reader, so both come from
             * one list element.
             */
            fun map(reader: ResponseReader): Attribute {
                return Attribute(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader = reader),
                )
            }
        }
    }

    /**
     * Holds the object read under the response key styledLink, aliased from the schema field link.
     * Its content is the app.content.StyledLink fragment, whose reader is named read rather than
     * map.
     */
    data class StyledLink(
        val __typename: String,
        val fragments: Fragments,
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.__typename)
                this.fragments.marshaller.marshal(it)
            }

        data class Fragments(
            val styledLink: app.content.StyledLink,
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    it.writeFragment(this.styledLink.marshaller)
                }

            companion object {
                private val FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Delegates to app.content.StyledLink.read. A null result fails at the !!.
                 */
                fun map(responseReader: ResponseReader): Fragments {
                    return Fragments(
                        styledLink = responseReader.readFragment<app.content.StyledLink>(FIELDS[0]) { it: ResponseReader ->
                            app.content.StyledLink.read(it)
                        }!!,
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
            )

            /**
             * The outer map keeps a null result as a null styledLink.
             */
            fun map(reader: ResponseReader): StyledLink {
                return StyledLink(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader),
                )
            }
        }
    }

    /**
     * Same shape as StyledLink, but read from the schema field secondaryLink. Its fragment is also
     * app.content.StyledLink, so both links parse into one type.
     */
    data class SecondaryStyledLink(
        val __typename: String,
        val fragments: Fragments,
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.__typename)
                this.fragments.marshaller.marshal(it)
            }

        data class Fragments(
            val styledLink: app.content.StyledLink,
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    it.writeFragment(this.styledLink.marshaller)
                }

            companion object {
                private val FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                fun map(responseReader: ResponseReader): Fragments {
                    return Fragments(
                        styledLink = responseReader.readFragment<app.content.StyledLink>(FIELDS[0]) { it: ResponseReader ->
                            app.content.StyledLink.read(it)
                        }!!,
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
            )

            fun map(reader: ResponseReader): SecondaryStyledLink {
                return SecondaryStyledLink(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader),
                )
            }
        }
    }

    /**
     * Wraps the app.content.TrackingData fragment read from the trackingData object.
     */
    data class TrackingData(
        val __typename: String,
        val fragments: Fragments,
    ) {
        val marshaller: ResponseFieldMarshaller
            get() = ResponseFieldMarshaller {
                it.writeString(FIELDS[0], this.__typename)
                this.fragments.marshaller.marshal(it)
            }

        data class Fragments(
            val trackingData: app.content.TrackingData,
        ) {
            val marshaller: ResponseFieldMarshaller
                get() = ResponseFieldMarshaller {
                    // app.content.TrackingData supplies its marshaller through a function call,
                    // unlike the property used by the other fragments in this file.
                    it.writeFragment(this.trackingData.marshaller())
                }

            companion object {
                private val FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Parses through TrackingData.map. The !! makes a missing fragment fail here
                 * instead of yielding a partial object.
                 */
                fun map(responseReader: ResponseReader): Fragments {
                    return Fragments(
                        trackingData = responseReader.readFragment<app.content.TrackingData>(FIELDS[0]) { it: ResponseReader ->
                            app.content.TrackingData.map(it)
                        }!!,
                    )
                }
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.Companion.forString("__typename", "__typename", null, false, null),
            )

            fun map(reader: ResponseReader): TrackingData {
                return TrackingData(
                    __typename = reader.readString(FIELDS[0])!!,
                    fragments = Fragments.map(reader),
                )
            }
        }
    }

    companion object {
        /**
         * Each entry gives the response key, the schema field name, no arguments, whether null is
         * allowed, and for custom types the scalar. Keys differ from schema names where aliases
         * apply. For example, descriptionLargeHtml is read from descriptionLargeV2, and styledLink
         * from link.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("teaserText", "teaserText", null, true, null),
            ResponseField.forString("headline", "headline", null, true, null),
            ResponseField.forList("attributes", "attributes", null, false, null),
            ResponseField.forCustomType(
                "descriptionLargeHtml",
                "descriptionLargeV2",
                null,
                true,
                CustomScalar.HTMLTEXT,
                null,
            ),
            ResponseField.forCustomType(
                "descriptionHtml",
                "descriptionV2",
                null,
                true,
                CustomScalar.HTMLTEXT,
                null,
            ),
            ResponseField.forObject("styledLink", "link", null, true, null),
            ResponseField.forObject("secondaryStyledLink", "secondaryLink", null, true, null),
            ResponseField.forCustomType(
                "disclaimer",
                "disclaimer",
                null,
                true,
                CustomScalar.HTMLTEXT,
                null,
            ),
            ResponseField.forObject("trackingData", "trackingData", null, true, null),
        )

        /**
         * Reads in FIELDS order. A null attributes list, or a null element in it, fails with a
         * NullPointerException, and the final map strips nullability: two elements yield a
         * two-element List<Attribute>. The HTML fields come through the HTMLTEXT adapter cast to
         * String?, and a null value stays null. A null child object yields a null property.
         */
        fun map(reader: ResponseReader): AttributedIntroContent {
            return AttributedIntroContent(
                __typename = reader.readString(FIELDS[0])!!,
                teaserText = reader.readString(FIELDS[1]),
                headline = reader.readString(FIELDS[2]),
                attributes = reader.readList<Attribute>(FIELDS[3]) { listItemReader ->
                    listItemReader.readObject<Attribute> { responseReader ->
                        Attribute.map(responseReader)
                    }
                }!!.map { it!! },
                descriptionLargeHtml = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField) as String?,
                descriptionHtml = reader.readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField) as String?,
                styledLink = reader.readObject<StyledLink>(FIELDS[6]) { responseReader ->
                    StyledLink.map(responseReader)
                },
                secondaryStyledLink = reader.readObject<SecondaryStyledLink>(FIELDS[7]) { responseReader ->
                    SecondaryStyledLink.map(responseReader)
                },
                disclaimer = reader.readCustomType<String>(FIELDS[8] as ResponseField.CustomTypeField) as String?,
                trackingData = reader.readObject<TrackingData>(FIELDS[9]) { responseReader ->
                    TrackingData.map(responseReader)
                },
            )
        }
    }
}
