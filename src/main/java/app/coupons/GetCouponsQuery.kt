/*
 * Defines a GraphQL query with no variables that fetches the coupon list, builds its request body
 * and turns the JSON response into nested immutable data classes. A parse call hands the source to
 * SimpleOperationResponseParser, which uses responseFieldMapper(), so reading flows
 * DataFieldMapper → Data.fromResponse → Coupon.fromResponse → InfoBox, Link, IconLink and
 * ParticipatingStore, which reads the shared participatingStore fragment. Writing runs the other
 * way through each class's marshaller(), which mirrors fromResponse field for field. In every
 * class, the indexes used in marshaller() and fromResponse must point at the matching entry of
 * that class's RESPONSE_FIELDS, and those entries must match the fields selected in
 * QUERY_DOCUMENT.
 */
package app.coupons

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ParticipatingStore as ParticipatingStoreFragment
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

/**
 * Data is both the raw and the wrapped result type, so wrapData passes its input through
 * unchanged, and variables() is always the shared empty set because the query takes no arguments.
 */
class GetCouponsQuery : Query<GetCouponsQuery.Data, GetCouponsQuery.Data, Operation.Variables> {

    /**
     * The id, document and name all come from the companion constants, so every instance of this
     * query describes the same operation.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        DataFieldMapper()

    /**
     * The two flags go straight to OperationRequestBodyComposer and decide whether the
     * persisted-query extension and the full document text go into the JSON body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument,
            scalarTypeAdapters = scalarTypeAdapters
        )

    /**
     * The ByteString overloads wrap the bytes in an okio Buffer and reuse the BufferedSource path.
     * The overloads without adapters pass ScalarTypeAdapters.DEFAULT, so callers that register
     * adapters for the CustomScalar types must pass them in explicitly.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCouponsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetCouponsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetCouponsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetCouponsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, so this overload and the
     * no-argument one below always send the full query text.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName =
        OPERATION_NAME

    override fun wrapData(data: Data?): Data? =
        data

    /**
     * The list is read under the response key "coupons", the alias the document gives to the
     * server field couponsV2.
     */
    data class Data(
        val coupons: List<Coupon>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Each coupon writes itself through its own marshaller as a list item. The null-safe
            // forEach only guards the callback's nullable parameter, because coupons itself is
            // non-null.
            return ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], coupons,
                    { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } })
            }
        }

        companion object {
            /**
             * forList arguments are response name, field name, arguments, optional flag and
             * conditions. Here the alias is the response name and couponsV2 is the field name, and
             * the list is not optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("coupons", "couponsV2", null, false, null)
            )

            /**
             * readList returns a nullable list of nullable items. The first !! throws if the list
             * is null, and map { it!! } throws if any entry is null. An empty JSON array yields an
             * empty coupons list, so callers never see null coupons.
             */
            fun fromResponse(reader: ResponseReader): Data {
                return Data(
                    coupons = reader.readList(RESPONSE_FIELDS[0]) { reader ->
                        reader.readObject { reader ->
                            Coupon.fromResponse(reader)
                        }
                    }!!.map { it!! }
                )
            }
        }
    }

    /**
     * ID, URL, date-time and HTML custom scalars are all held as plain Strings here. The
     * __typename default only applies when a Coupon is built by hand, because fromResponse always
     * passes the value it read.
     */
    data class Coupon(
        val __typename: String = "Coupon",
        val id: String,
        val image: String?,
        val imageTitle: String?,
        val title: String,
        val subtitle: String?,
        val validFrom: String,
        val validUntil: String,
        val onlineCouponCode: String?,
        val storeCouponCode: String?,
        val conditionsOfParticipation: String,
        val isUnlimited: Boolean,
        val ixreRel: List<ParticipatingStore>,
        val infoBox: InfoBox?
    ) {
        /**
         * The casts to CustomTypeField are needed because RESPONSE_FIELDS is typed as plain
         * ResponseField. They only succeed for indexes whose entry was built with forCustomType,
         * so reordering the array without updating these indexes throws ClassCastException.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, image)
                writer.writeString(RESPONSE_FIELDS[3], imageTitle)
                writer.writeString(RESPONSE_FIELDS[4], title)
                writer.writeString(RESPONSE_FIELDS[5], subtitle)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, validFrom)
                writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, validUntil)
                writer.writeString(RESPONSE_FIELDS[8], onlineCouponCode)
                writer.writeString(RESPONSE_FIELDS[9], storeCouponCode)
                writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, conditionsOfParticipation)
                writer.writeBoolean(RESPONSE_FIELDS[11], isUnlimited)
                // ixreRel is written as a list of objects, each produced by
                // ParticipatingStore.marshaller, which also writes the fragment's fields into the
                // same object.
                writer.writeList(RESPONSE_FIELDS[12], ixreRel,
                    { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } })
                // A null infoBox makes the nested marshaller null, which writes an explicit null
                // for the field.
                writer.writeObject(RESPONSE_FIELDS[13], infoBox?.marshaller())
            }
        }

        companion object {
            /**
             * Entries with the optional flag true (image, imageTitle, subtitle, both coupon codes,
             * infoBox) are exactly the nullable constructor parameters. Index order here sets the
             * read and write order in fromResponse and marshaller.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
                ResponseField.forString("imageTitle", "imageTitle", null, true, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, true, null),
                ResponseField.forCustomType("validFrom", "validFrom", null, false, CustomScalar.OFFSETDATETIME, null),
                ResponseField.forCustomType("validUntil", "validUntil", null, false, CustomScalar.OFFSETDATETIME, null),
                ResponseField.forString("onlineCouponCode", "onlineCouponCode", null, true, null),
                ResponseField.forString("storeCouponCode", "storeCouponCode", null, true, null),
                ResponseField.forCustomType("conditionsOfParticipation", "conditionsOfParticipation", null, false, CustomScalar.HTMLTEXT, null),
                ResponseField.forBoolean("isUnlimited", "isUnlimited", null, false, null),
                ResponseField.forList("ixreRel", "ixreRel", null, false, null),
                ResponseField.forObject("infoBox", "infoBox", null, true, null)
            )

            /**
             * Each non-optional field is unwrapped with !!, so a null or missing title, id, date,
             * conditions or isUnlimited from the server throws NullPointerException. Because
             * Data.fromResponse maps every coupon, one bad coupon makes the whole response fail to
             * parse instead of being skipped.
             */
            fun fromResponse(reader: ResponseReader): Coupon {
                return Coupon(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    image = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    imageTitle = reader.readString(RESPONSE_FIELDS[3]),
                    title = reader.readString(RESPONSE_FIELDS[4])!!,
                    subtitle = reader.readString(RESPONSE_FIELDS[5]),
                    validFrom = reader.readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
                    validUntil = reader.readCustomType<String>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField)!!,
                    onlineCouponCode = reader.readString(RESPONSE_FIELDS[8]),
                    storeCouponCode = reader.readString(RESPONSE_FIELDS[9]),
                    conditionsOfParticipation = reader.readCustomType<String>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)!!,
                    isUnlimited = reader.readBoolean(RESPONSE_FIELDS[11])!!,
                    ixreRel = reader.readList(RESPONSE_FIELDS[12]) { reader ->
                        reader.readObject { reader ->
                            ParticipatingStore.fromResponse(reader)
                        }
                    }!!.map { it!! },
                    infoBox = reader.readObject(RESPONSE_FIELDS[13]) { reader ->
                        InfoBox.fromResponse(reader)
                    }
                )
            }
        }
    }

    /**
     * link may be absent while iconLink is required. color uses the hex colour scalar and image
     * the URL scalar, both kept as Strings.
     */
    data class InfoBox(
        val __typename: String = "InfoBox",
        val color: String,
        val text: String,
        val image: String?,
        val link: Link?,
        val iconLink: IconLink
    ) {
        /**
         * This writes in RESPONSE_FIELDS order. iconLink.marshaller() is called without a null
         * check because the property is non-null, whereas link goes through ?. and writes null
         * when absent.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, color)
                writer.writeString(RESPONSE_FIELDS[2], text)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, image)
                writer.writeObject(RESPONSE_FIELDS[4], link?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[5], iconLink.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("color", "color", null, false, CustomScalar.HEXCOLORCODE, null),
                ResponseField.forString("text", "text", null, false, null),
                ResponseField.forCustomType("image", "image", null, true, CustomScalar.URL, null),
                ResponseField.forObject("link", "link", null, true, null),
                ResponseField.forObject("iconLink", "iconLink", null, false, null)
            )

            /**
             * The !! after reading iconLink turns a null nested object into a
             * NullPointerException. link has no !!, so a null link stays null.
             */
            fun fromResponse(reader: ResponseReader): InfoBox {
                return InfoBox(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    color = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    text = reader.readString(RESPONSE_FIELDS[2])!!,
                    image = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                    link = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                        Link.fromResponse(reader)
                    },
                    iconLink = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                        IconLink.fromResponse(reader)
                    }!!
                )
            }
        }
    }

    /**
     * This holds a link's title and URL. Both are required and are read with !!, so a link object
     * missing either one fails the parse.
     */
    data class Link(
        val __typename: String = "Link",
        val title: String,
        val url: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forCustomType("url", "url", null, false, CustomScalar.URL, null)
            )

            /**
             * The three fields are read in array order, and each !! throws if the server sends
             * null.
             */
            fun fromResponse(reader: ResponseReader): Link {
                return Link(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1])!!,
                    url = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
                )
            }
        }
    }

    /**
     * icon is required while target may be null. Both are URL custom scalars kept as Strings and
     * are written through writeCustom.
     */
    data class IconLink(
        val __typename: String = "IconLink",
        val icon: String,
        val target: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, icon)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, target)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("icon", "icon", null, false, CustomScalar.URL, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null)
            )

            /**
             * Only __typename and icon are unwrapped with !!. target keeps whatever nullable value
             * readCustomType returns.
             */
            fun fromResponse(reader: ResponseReader): IconLink {
                return IconLink(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    icon = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    target = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    /**
     * This wraps one entry of ixreRel. Its own field is only __typename, and the fragment's
     * selection is held in fragments.participatingStore.
     */
    data class ParticipatingStore(
        val __typename: String = "Store",
        val fragments: Fragments
    ) {
        data class Fragments(
            val participatingStore: ParticipatingStoreFragment
        ) {
            /**
             * Passes the fragment's marshaller property, not the result of a call. The fragment
             * then writes its fields to the writer it is given.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(participatingStore.marshaller)
                }
            }

            companion object {
                /**
                 * forFragment keyed on __typename with null conditions, so the fragment is always
                 * read, whatever type name the object has.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment returns null when the fragment is not read, and the !! turns that
                 * into a NullPointerException rather than an incomplete store.
                 */
                fun fromResponse(reader: ResponseReader): Fragments =
                    Fragments(
                        participatingStore = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            ParticipatingStoreFragment.map(reader)
                        }!!
                    )
            }
        }

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment marshaller is run on this same writer rather than nested, so the
                // fragment's fields land at the same level as __typename, matching how the
                // document spreads ...participatingStore into ixreRel.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename and the fragment are read from the same reader for one ixreRel element,
             * so both describe the same store object.
             */
            fun fromResponse(reader: ResponseReader): ParticipatingStore =
                ParticipatingStore(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.fromResponse(reader)
                )
        }
    }

    /**
     * responseFieldMapper() returns a new instance each call. Its map is the single entry point
     * from the response parser into Data.fromResponse.
     */
    class DataFieldMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.fromResponse(responseReader)
    }

    companion object {
        /**
         * Returned unchanged by operationId(); it is never derived from QUERY_DOCUMENT in this
         * class.
         */
        const val OPERATION_ID: String = "0f09b55ffc3cb7d9fbeabdbdeabcf14bbd81a0885b314c8e0666492b8cfa7ec5"

        /**
         * minify strips the document's layout whitespace before use. Its selections, in order, are
         * the ones the RESPONSE_FIELDS arrays read. Adding a field here without adding it to the
         * matching array and fromResponse means it is sent but never read.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetCoupons {\n  coupons: couponsV2 {\n    __typename\n    id\n    image\n    imageTitle\n    title\n    subtitle\n    validFrom\n    validUntil\n    onlineCouponCode\n    storeCouponCode\n    conditionsOfParticipation\n    isUnlimited\n    ixreRel {\n      __typename\n      ...participatingStore\n    }\n    infoBox {\n      __typename\n      color\n      text\n      image\n      link {\n        __typename\n        title\n        url\n      }\n      iconLink {\n        __typename\n        icon\n        target\n      }\n    }\n  }\n}\nfragment participatingStore on Store {\n  __typename\n  id\n}"
        )

        /**
         * The "GetCoupons" name returned here matches the operation name declared at the start of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name() = "GetCoupons"
            }
    }
}
