/*
 * Declares a GraphQL query that takes no variables and fetches purchase groups, along with the
 * data classes that hold its result from group down to article, notice, subtotal line and
 * returned-receipt fragments. Parsing starts in parse(), which passes through
 * SimpleOperationResponseParser to responseFieldMapper(). That mapper builds Data, and each
 * class's companion invoke reads its fields from a ResponseReader and recurses into child classes.
 * Each marshaller() does the reverse through a ResponseFieldMarshaller writer. In every class, a
 * private RESPONSE_FIELDS array is indexed by both invoke and marshaller, so reads and writes
 * agree only while those positions match the selections in QUERY_DOCUMENT.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.Link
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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

@Suppress("NAME_SHADOWING", "unused", "ClassName", "MemberVisibilityCanBePrivate", "FunctionName")
class GetPurchasesQuery : Query<GetPurchasesQuery.Data, GetPurchasesQuery.Data, Operation.Variables> {

    /**
     * Holds constants shared by every instance. The query has no variables, so one document, one
     * id and one name serve all calls.
     */
    companion object {
        /**
         * Holds the query text sent to the server, built once: trimMargin strips everything up to
         * each leading | and minify compacts the result. Every selection set asks for __typename,
         * which each Kotlin class reads as its first field. The infoBox, link and iconLink
         * fragments declared at the end are spread into InfoBox and ReturnedReceipt, whose
         * Fragments classes hand the same reader to the app.content mappers. A field added here
         * also needs a RESPONSE_FIELDS entry, a constructor property and matching read and write
         * calls in its class.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query GetPurchases {
              |  purchaseGroups {
              |    __typename
              |    title
              |    purchases {
              |      __typename
              |      id
              |      totalPrice
              |      purchaseDate {
              |        __typename
              |        date
              |        dateText
              |      }
              |      articlesText
              |      returnsText
              |      storeName
              |      target
              |      details {
              |        __typename
              |        receiptId
              |        description
              |        isReturnable
              |        onlineReturnTarget
              |        articleGroup {
              |          __typename
              |          title
              |          articles {
              |            __typename
              |            id
              |            image
              |            title
              |            count
              |            unitPrice
              |            totalPrice
              |            isReturn
              |            target
              |            notices {
              |              __typename
              |              icon
              |              message
              |            }
              |          }
              |          subtotalLists {
              |            __typename
              |            title
              |            price
              |          }
              |        }
              |        returnedArticleReceipts {
              |          __typename
              |          infoBox {
              |            __typename
              |            ...infoBox
              |          }
              |          returnedReceipts {
              |            __typename
              |            ...link
              |          }
              |        }
              |      }
              |    }
              |  }
              |}
              |fragment infoBox on InfoBox {
              |  __typename
              |  color
              |  image
              |  text
              |  link {
              |    __typename
              |    ...link
              |  }
              |  iconLink {
              |    __typename
              |    ...iconLink
              |  }
              |}
              |fragment link on Link {
              |  __typename
              |  title
              |  url
              |}
              |fragment iconLink on IconLink {
              |  __typename
              |  icon
              |  target
              |}
            """
                .trimMargin()
        )

        /**
         * Fixed identifier returned by operationId(). Nothing in this class derives it from
         * QUERY_DOCUMENT or checks it against the document, so editing the document leaves this
         * string unchanged.
         */
        const val OPERATION_ID: String =
            "814fcdd4016a03abb6951753c95e5dab4c996ce21558c7874bf9dfd2a434a581"

        /**
         * A single shared name object; name() hands out this instance rather than building a new
         * one per call.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetPurchases"
        }
    }

    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text, not the indented literal written above.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The document declares no arguments, so the library's shared empty variables object is
     * returned and the request carries no variable values.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Main parse path: SimpleOperationResponseParser reads the JSON from source and builds the
     * result through responseFieldMapper(), so the companion invoke functions below produce the
     * Data tree. If a required field is missing or null in the payload, construction fails at one
     * of their !! checks.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPurchasesQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a fresh okio Buffer so the BufferedSource overload does the work.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPurchasesQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses ScalarTypeAdapters.DEFAULT instead of a caller-supplied set. The ID, URL and DATETIME
     * scalars are typed as String in the classes below.
     */
    override fun parse(source: BufferedSource): Response<GetPurchasesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    /**
     * Applies the same default-adapter shortcut to a ByteString, which ends up on the Buffer path
     * above.
     */
    override fun parse(byteString: ByteString): Response<GetPurchasesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Always composes with autoPersistQueries false and withQueryDocument true, so this body
     * includes the full query text. To choose other flags, use the three-argument overload.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Pairs the fixed flags of the overload above with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Lets the caller set both flags. The single-argument overload fixes them to false and true
     * and calls the composer itself, without going through this method.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )

    /**
     * Root entry for parsing: Data.invoke builds the whole result tree from the reader the library
     * passes in.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data(reader)
    }

    /**
     * Data serves as both the raw and the wrapped type in Query<Data, Data, ...>, so the parsed
     * value, or null, is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Suppress("EscapedCharsInString")
    data class Data(
        val purchaseGroups: List<PurchaseGroup>
    ) : Operation.Data {

        /**
         * Writes purchaseGroups as a list, with each group written as a nested object by its own
         * marshaller. The ?. only serves the callback's nullable parameter, because purchaseGroups
         * itself is non-null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], purchaseGroups) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
        }

        companion object {
            /**
             * A single entry marked non-optional (fourth argument false), matching the non-null
             * purchaseGroups property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("purchaseGroups", "purchaseGroups", null, false, null)
            )

            /**
             * Reads the list and builds each element with PurchaseGroup.invoke, then asserts that
             * the list and every element are non-null. An empty array gives an empty
             * purchaseGroups. A null list or a null group throws rather than being skipped.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(purchaseGroups = reader.readList<PurchaseGroup>(RESPONSE_FIELDS[0]) { reader -> reader.readObject<PurchaseGroup> { reader -> PurchaseGroup(reader) } }!!.map { it!! })
        }
    }

    /**
     * Each group in the response with a group description and all the user purchases in this group
     */
    @Suppress("EscapedCharsInString")
    data class PurchaseGroup(
        val __typename: String,
        val title: String,
        val purchases: List<Purchase>
    ) {

        /**
         * Writes in RESPONSE_FIELDS order, indices 0 to 2, the same indices invoke reads, so
         * reading and writing stay symmetrical.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeString(field = RESPONSE_FIELDS[1], value = title)
            writer.writeList(RESPONSE_FIELDS[2], purchases) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
        }

        companion object {
            /**
             * Index 0 is __typename, 1 is title and 2 is purchases. All three are required, so
             * invoke applies !! to each.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forList("purchases", "purchases", null, false, null)
            )

            /**
             * Follows the same list pattern as Data: purchases must be present and contain no null
             * entries, otherwise construction fails with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): PurchaseGroup = PurchaseGroup(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, title = reader.readString(field = RESPONSE_FIELDS[1])!!, purchases = reader.readList<Purchase>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Purchase> { reader -> Purchase(reader) } }!!.map { it!! })
        }
    }

    @Suppress("EscapedCharsInString")
    data class Purchase(
        val __typename: String,
        val id: String,
        val totalPrice: String,
        val purchaseDate: PurchaseDate,
        val articlesText: String?,
        val returnsText: String?,
        val storeName: String,
        val target: String?,
        val details: Details?
    ) {

        /**
         * Writes the nine fields in RESPONSE_FIELDS order. Nullable properties (articlesText,
         * returnsText, target, details) are passed to the writer as null when absent.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            // id and target are custom scalars, so their fields are cast to CustomTypeField and
            // written through the scalar adapters. The cast holds because indices 1 and 7 were
            // built with forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(field = RESPONSE_FIELDS[2], value = totalPrice)
            // purchaseDate is required, so its marshaller is always called.
            writer.writeObject(field = RESPONSE_FIELDS[3], marshaller = purchaseDate.marshaller())
            writer.writeString(field = RESPONSE_FIELDS[4], value = articlesText)
            writer.writeString(field = RESPONSE_FIELDS[5], value = returnsText)
            writer.writeString(field = RESPONSE_FIELDS[6], value = storeName)
            writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, target)
            // If details is null, ?. passes a null marshaller, so a purchase without details
            // writes null at index 8.
            writer.writeObject(field = RESPONSE_FIELDS[8], marshaller = details?.marshaller())
        }

        companion object {
            /**
             * The fourth argument marks optional fields. It is true for articlesText, returnsText,
             * target and details, exactly the four nullable properties. Keep these flags in step
             * with the Kotlin nullability, because invoke applies !! only to the required fields.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forString("totalPrice", "totalPrice", null, false, null),
                ResponseField.forObject("purchaseDate", "purchaseDate", null, false, null),
                ResponseField.forString("articlesText", "articlesText", null, true, null),
                ResponseField.forString("returnsText", "returnsText", null, true, null),
                ResponseField.forString("storeName", "storeName", null, false, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forObject("details", "details", null, true, null)
            )

            /**
             * Reads each field by index. Required fields are asserted with !!, so a null
             * totalPrice or storeName throws. A null details object yields details = null without
             * calling Details.invoke. id and target come back as String from readCustomType.
             */
            operator fun invoke(reader: ResponseReader): Purchase = Purchase(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, totalPrice = reader.readString(field = RESPONSE_FIELDS[2])!!, purchaseDate = reader.readObject<PurchaseDate>(RESPONSE_FIELDS[3]) { reader -> PurchaseDate(reader) }!!, articlesText = reader.readString(field = RESPONSE_FIELDS[4]), returnsText = reader.readString(field = RESPONSE_FIELDS[5]), storeName = reader.readString(field = RESPONSE_FIELDS[6])!!, target = reader.readCustomType<String>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField), details = reader.readObject<Details>(RESPONSE_FIELDS[8]) { reader -> Details(reader) })
        }
    }

    @Suppress("EscapedCharsInString")
    data class PurchaseDate(
        val __typename: String,
        val date: String,
        val dateText: String?
    ) {

        /**
         * date is the DATETIME custom scalar but is held as a String, and dateText may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
            writer.writeString(field = RESPONSE_FIELDS[2], value = dateText)
        }

        companion object {
            /**
             * Only dateText is optional. date uses CustomScalar.DATETIME, so the adapter
             * registered for that scalar governs how the value is read and written.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("date", "date", null, false, CustomScalar.DATETIME, null),
                ResponseField.forString("dateText", "dateText", null, true, null)
            )

            /**
             * A null date throws at !!, while a null dateText is kept as null.
             */
            operator fun invoke(reader: ResponseReader): PurchaseDate = PurchaseDate(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, date = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, dateText = reader.readString(field = RESPONSE_FIELDS[2]))
        }
    }

    @Suppress("EscapedCharsInString")
    data class Details(
        val __typename: String,
        val receiptId: String,
        val description: String,
        val isReturnable: Boolean,
        val onlineReturnTarget: String?,
        val articleGroup: ArticleGroup,
        val returnedArticleReceipts: ReturnedArticleReceipts?
    ) {

        /**
         * Writes seven fields in index order. articleGroup is always written;
         * returnedArticleReceipts writes null through ?. when missing.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, receiptId)
            writer.writeString(field = RESPONSE_FIELDS[2], value = description)
            // isReturnable is a non-null Boolean, so the writer always receives true or false.
            writer.writeBoolean(field = RESPONSE_FIELDS[3], value = isReturnable)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, onlineReturnTarget)
            writer.writeObject(field = RESPONSE_FIELDS[5], marshaller = articleGroup.marshaller())
            writer.writeObject(field = RESPONSE_FIELDS[6], marshaller = returnedArticleReceipts?.marshaller())
        }

        companion object {
            /**
             * receiptId is an ID scalar and onlineReturnTarget is a URL scalar. Only
             * onlineReturnTarget and returnedArticleReceipts are optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("receiptId", "receiptId", null, false, CustomScalar.ID, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forBoolean("isReturnable", "isReturnable", null, false, null),
                ResponseField.forCustomType("onlineReturnTarget", "onlineReturnTarget", null, true, CustomScalar.URL, null),
                ResponseField.forObject("articleGroup", "articleGroup", null, false, null),
                ResponseField.forObject("returnedArticleReceipts", "returnedArticleReceipts", null, true, null)
            )

            /**
             * A missing isReturnable or articleGroup throws at !!. A null returnedArticleReceipts
             * leaves that property null, and ReturnedArticleReceipts.invoke is not reached.
             */
            operator fun invoke(reader: ResponseReader): Details = Details(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, receiptId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, description = reader.readString(field = RESPONSE_FIELDS[2])!!, isReturnable = reader.readBoolean(field = RESPONSE_FIELDS[3])!!, onlineReturnTarget = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField), articleGroup = reader.readObject<ArticleGroup>(RESPONSE_FIELDS[5]) { reader -> ArticleGroup(reader) }!!, returnedArticleReceipts = reader.readObject<ReturnedArticleReceipts>(RESPONSE_FIELDS[6]) { reader -> ReturnedArticleReceipts(reader) })
        }
    }

    /**
     * subtotalLists has two levels of nesting: an outer list whose entries are lists of
     * SubtotalList objects.
     */
    data class ArticleGroup(
        val __typename: String,
        val title: String,
        val articles: List<Article>,
        val subtotalLists: List<List<SubtotalList>>
    ) {

        /**
         * Articles are written as objects. subtotalLists uses a list writer nested inside another
         * list writer, so its two levels of nesting are kept on output.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeString(field = RESPONSE_FIELDS[1], value = title)
            writer.writeList(RESPONSE_FIELDS[2], articles) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
            // Each entry is itself a list of subtotal lines
            writer.writeList(RESPONSE_FIELDS[3], subtotalLists) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeList(value) { value, listItemWriter ->
                        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
                    }
                }
            }
        }

        companion object {
            /**
             * Both lists are marked required, so after invoke neither articles nor subtotalLists
             * can be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forList("articles", "articles", null, false, null),
                ResponseField.forList("subtotalLists", "subtotalLists", null, false, null)
            )

            /**
             * Reads subtotalLists with a list reader nested inside another list reader. For a
             * payload of [[a, b], [c]], the inner calls return lists of sizes 2 and 1, each
             * element built by SubtotalList.invoke and asserted non-null, and then the outer list
             * is asserted non-null as a whole. A null subtotal entry or a null outer list throws;
             * an empty inner list stays empty.
             */
            operator fun invoke(reader: ResponseReader): ArticleGroup = ArticleGroup(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, title = reader.readString(field = RESPONSE_FIELDS[1])!!, articles = reader.readList<Article>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<Article> { reader -> Article(reader) } }!!.map { it!! }, subtotalLists = reader.readList<List<SubtotalList>>(RESPONSE_FIELDS[3]) { reader -> reader.readList<SubtotalList> { reader -> reader.readObject<SubtotalList> { reader -> SubtotalList(reader) } }.map { it!! } }!!.map { it!! })
        }
    }

    @Suppress("EscapedCharsInString")
    data class Article(
        val __typename: String,
        /**
         * ID for each article
         */
        val id: String,
        val image: String,
        val title: String,
        val count: String,
        val unitPrice: String,
        val totalPrice: String,
        val isReturn: Boolean,
        val target: String?,
        val notices: List<Notice>?
    ) {

        /**
         * Writes ten fields in index order. id, image and target go through custom scalar
         * adapters, and notices is written as a list that may itself be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // image is a required URL scalar, whereas target at index 8 is optional.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, image)
            writer.writeString(field = RESPONSE_FIELDS[3], value = title)
            writer.writeString(field = RESPONSE_FIELDS[4], value = count)
            writer.writeString(field = RESPONSE_FIELDS[5], value = unitPrice)
            writer.writeString(field = RESPONSE_FIELDS[6], value = totalPrice)
            writer.writeBoolean(field = RESPONSE_FIELDS[7], value = isReturn)
            writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, target)
            // The ?. lets a null notices list pass through without writing any items; otherwise
            // each Notice is written as an object.
            writer.writeList(RESPONSE_FIELDS[9], notices) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
        }

        companion object {
            /**
             * Only target and notices are optional. count and the three prices are read and
             * written as plain strings, so they pass through this code unparsed.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("count", "count", null, false, null),
                ResponseField.forString("unitPrice", "unitPrice", null, false, null),
                ResponseField.forString("totalPrice", "totalPrice", null, false, null),
                ResponseField.forBoolean("isReturn", "isReturn", null, false, null),
                ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
                ResponseField.forList("notices", "notices", null, true, null)
            )

            /**
             * notices uses ?.map instead of !!, so an absent list gives notices = null, but a
             * present list with a null entry still throws. isReturn must be present, because its
             * Boolean is asserted non-null.
             */
            operator fun invoke(reader: ResponseReader): Article = Article(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!, image = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!, title = reader.readString(field = RESPONSE_FIELDS[3])!!, count = reader.readString(field = RESPONSE_FIELDS[4])!!, unitPrice = reader.readString(field = RESPONSE_FIELDS[5])!!, totalPrice = reader.readString(field = RESPONSE_FIELDS[6])!!, isReturn = reader.readBoolean(field = RESPONSE_FIELDS[7])!!, target = reader.readCustomType<String>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField), notices = reader.readList<Notice>(RESPONSE_FIELDS[9]) { reader -> reader.readObject<Notice> { reader -> Notice(reader) } }?.map { it!! })
        }
    }

    data class Notice(
        val __typename: String,
        val icon: String?,
        val message: String
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            // icon is an optional URL scalar written through the adapters, while message is
            // required.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, icon)
            writer.writeString(field = RESPONSE_FIELDS[2], value = message)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * Only __typename and message are asserted, so icon may come back null.
             */
            operator fun invoke(reader: ResponseReader): Notice = Notice(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, icon = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField), message = reader.readString(field = RESPONSE_FIELDS[2])!!)
        }
    }

    data class SubtotalList(
        val __typename: String,
        val title: String,
        val price: String
    ) {

        /**
         * Writes the three required strings in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeString(field = RESPONSE_FIELDS[1], value = title)
            writer.writeString(field = RESPONSE_FIELDS[2], value = price)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("price", "price", null, false, null)
            )

            /**
             * All three fields are required strings, so a null title or price throws while the
             * inner subtotal list is being built.
             */
            operator fun invoke(reader: ResponseReader): SubtotalList = SubtotalList(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, title = reader.readString(field = RESPONSE_FIELDS[1])!!, price = reader.readString(field = RESPONSE_FIELDS[2])!!)
        }
    }

    @Suppress("EscapedCharsInString")
    data class ReturnedArticleReceipts(
        val __typename: String,
        val infoBox: InfoBox,
        val returnedReceipts: List<ReturnedReceipt>
    ) {

        /**
         * infoBox is always written. returnedReceipts is written as a list of objects, each
         * delegating to its fragment marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            writer.writeObject(field = RESPONSE_FIELDS[1], marshaller = infoBox.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], returnedReceipts) { value, listItemWriter ->
                value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
        }

        companion object {
            /**
             * All three fields are required, so when this object is present it always has an info
             * box and a receipts list.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("infoBox", "infoBox", null, false, null),
                ResponseField.forList("returnedReceipts", "returnedReceipts", null, false, null)
            )

            /**
             * A null infoBox, a null returnedReceipts list or a null receipt entry throws; an
             * empty receipts list is allowed.
             */
            operator fun invoke(reader: ResponseReader): ReturnedArticleReceipts = ReturnedArticleReceipts(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, infoBox = reader.readObject<InfoBox>(RESPONSE_FIELDS[1]) { reader -> InfoBox(reader) }!!, returnedReceipts = reader.readList<ReturnedReceipt>(RESPONSE_FIELDS[2]) { reader -> reader.readObject<ReturnedReceipt> { reader -> ReturnedReceipt(reader) } }!!.map { it!! })
        }
    }

    @Suppress("EscapedCharsInString")
    data class InfoBox(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            // Passes the same writer to the Fragments marshaller, so the fragment's fields are
            // written into this object beside __typename rather than into a nested object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both parts read from one reader: __typename here, and Fragments.invoke reads the
             * fragment's fields from the same response object rather than from a child.
             */
            operator fun invoke(reader: ResponseReader): InfoBox = InfoBox(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, fragments = Fragments(reader = reader))
        }

        /**
         * Holds the spread infoBox fragment as a separate object, without copying its fields into
         * InfoBox.
         */
        data class Fragments(
            val infoBox: app.content.InfoBox
        ) {

            /**
             * writeFragment gives the app.content.InfoBox marshaller the current writer, so the
             * fragment's fields land in the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(infoBox.marshaller())
            }

            companion object {
                /**
                 * A fragment entry keyed on __typename; readFragment uses it to pass the current
                 * object to the fragment mapper.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * app.content.InfoBox(reader) builds the fragment object, and a null result from
                 * readFragment throws at !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(infoBox = reader.readFragment<app.content.InfoBox>(RESPONSE_FIELDS[0]) { reader -> app.content.InfoBox(reader) }!!)
            }
        }
    }

    @Suppress("EscapedCharsInString")
    data class ReturnedReceipt(
        val __typename: String,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(field = RESPONSE_FIELDS[0], value = __typename)
            // As in InfoBox, the fragment writes into this object through the shared writer, after
            // __typename.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then builds Fragments from the same reader, so the link
             * fragment is taken from this object.
             */
            operator fun invoke(reader: ResponseReader): ReturnedReceipt = ReturnedReceipt(__typename = reader.readString(field = RESPONSE_FIELDS[0])!!, fragments = Fragments(reader = reader))
        }

        /**
         * Holds the spread link fragment, which is read from the same response object as
         * ReturnedReceipt.
         */
        data class Fragments(
            val link: Link
        ) {

            /**
             * Writes the link fragment's fields into the current object through the shared writer.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(link.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Unlike InfoBox, the fragment is built with Link.map(reader) rather than a
                 * constructor call. A null result still throws at !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(link = reader.readFragment<Link>(RESPONSE_FIELDS[0]) { reader -> Link.map(reader) }!!)
            }
        }
    }
}
