/*
 * Fetches one inquiry thread by its thread id over GraphQL and turns the JSON answer into a tree
 * of immutable data classes: the thread, its optional notice, its messages with authors and
 * attachments, and an optional product list of categories, offers and tracking data. A caller
 * builds the query with a threadId. variables() marshals that id, and composeRequestBody packs it
 * with QUERY_DOCUMENT and/or OPERATION_ID. On the way back, parse hands the data object to
 * responseFieldMapper, and Data.DataReader walks down the nested readers one level at a time. Each
 * nested class keeps a private FIELDS array. Its reader and its marshaller both address fields by
 * index into that array, so adding or reordering an entry means changing all three together.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import app.content.QuantifiedProductOffer
import okio.ByteString

/**
 * Data serves as both the data type and the wrapped type, because wrapData returns its argument
 * unchanged. Equality, hashCode and copy depend on threadId alone, since variables is declared in
 * the body rather than in the constructor.
 */
data class GetThreadDetailQuery (
        val threadId: String
) : Query<GetThreadDetailQuery.Data, GetThreadDetailQuery.Data, Operation.Variables> {
  @Transient
  private val variables = object : Operation.Variables() {
    // threadId goes out through the THREADID custom scalar, so its wire form is decided by the
    // adapter for that scalar in the ScalarTypeAdapters used when the body is composed.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer->
        writer.writeCustom("threadId", CustomScalar.THREADID, threadId)
      }}override fun valueMap(): Map<String, Any?> {
      // Uses the same "threadId" key that the marshaller writes and that the Data root field
      // argument refers to. A new mutable map is built on every call.
      return mutableMapOf<String, Any?>().also {
        it["threadId"] = threadId
      }
    }
  }

  /**
   * autoPersistQueries and withQueryDocument choose what goes into the body: the OPERATION_ID
   * hash, the full QUERY_DOCUMENT text, or both, together with the variables.
   */
  override fun composeRequestBody(
          autoPersistQueries: Boolean,
          withQueryDocument: Boolean,
          scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * This is where reading starts: the parser supplies a reader on the response data, and
   * DataReader descends through InquiryForThreadIdReader, ThreadReader and the readers below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { responseReader -> Data.DataReader.read(responseReader) }
  }

  /**
   * The document is minified once, when the companion is initialised, not on each request.
   */
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables = variables

  /**
   * The ByteString overload and the default-adapter overloads all end up here.
   * SimpleOperationResponseParser reads the response envelope and calls responseFieldMapper for
   * the data part.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetThreadDetailQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are copied into a fresh okio Buffer so the same BufferedSource path can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetThreadDetailQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Without an explicit argument, ScalarTypeAdapters.DEFAULT handles the custom scalars used
   * below, such as THREADID, DATETIME and URL.
   */
  override fun parse(source: BufferedSource): Response<GetThreadDetailQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetThreadDetailQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * The short form calls compose(this, false, true, adapters): it never requests query persistence
   * and always sends the full document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  /**
   * This calls the overload above with ScalarTypeAdapters.DEFAULT, so the body still carries the
   * full document and no persistence flag.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the shared companion object, whose name matches the operation name written in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName  = OPERATION_NAME

  override fun operationId(): String  = OPERATION_ID

  override fun wrapData(data: Data?): Data?  = data

  /**
   * Shows only threadId, the single constructor property, so the output matches the data-class
   * form.
   */
  override fun toString(): String {
    return "GetThreadDetailQuery(threadId=$threadId)"
  }

  /**
   * Holds the thread's notice, which is nullable in Thread. icon is an optional URL scalar, while
   * __typename and message are required.
   */
  data class Notice(
    public val __typename: String,
    public val icon: String?,
    public val message: String
  ) {
    /**
     * Writes fields in FIELDS order. icon is written with writeCustom because FIELDS[1] was built
     * with forCustomType. That is also why the cast to CustomTypeField holds.
     */
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(FIELDS[0], __typename)
        writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, icon)
        writer.writeString(FIELDS[2], message)
      }
    }

    public object NoticeReader {
      public fun read(reader: ResponseReader): Notice {
        // A null __typename or message throws a NullPointerException through !!. A null icon stays
        // null, matching optional=true in FIELDS[1].
        val typeName = reader.readString(FIELDS[0])!!
        val icon = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)
        val message = reader.readString(FIELDS[2])!!
        return Notice(
          __typename = typeName,
          icon = icon,
          message = message
        )
      }
    }

    companion object {
      /**
       * builder is only a short name for ResponseField.Companion. Each factory call takes the
       * response name, the field name, the arguments, an optional flag, and (for custom types) the
       * scalar type, followed by the conditions.
       */
      private val builder = ResponseField.Companion
      /**
       * The marshaller and NoticeReader both use the indexes 0, 1 and 2 of this array, so the
       * array order must stay in step with both of them.
       */
      private val FIELDS = arrayOf(
        builder.forString("__typename", "__typename", null, false, null),
        builder.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
        builder.forString("message", "message", null, false, null)
        )
      }
    }

    /**
     * Represents the author of one message. name and initials are required strings, and image is
     * an optional URL custom scalar.
     */
    data class Author(
      public val __typename: String,
      public val name: String,
      public val image: String?,
      public val initials: String
    ) {
      /**
       * Writes the four fields in FIELDS order. image is written as a custom type, so its adapter
       * handles the URL conversion.
       */
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeString(FIELDS[0], __typename)
          writer.writeString(FIELDS[1], name)
          writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, image)
          writer.writeString(FIELDS[3], initials)
        }
      }

      public object AuthorReader {
        public fun read(reader: ResponseReader): Author {
          // Any required field that comes back null stops the whole read with a
          // NullPointerException. image is the only field that may be absent.
          val typeName = reader.readString(FIELDS[0])!!
          val name = reader.readString(FIELDS[1])!!
          val image = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)
          val initials = reader.readString(FIELDS[3])!!
          return Author(
            __typename = typeName,
            name = name,
            image = image,
            initials = initials
          )
        }
      }

      companion object {
        private val builder = ResponseField.Companion
        private val FIELDS = arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("name", "name", null, false, null),
          builder.forCustomType("image", "image", null, true, CustomScalar.URL, null),
          builder.forString("initials", "initials", null, false, null)
          )
        }
      }

      /**
       * Describes one attachment of a message. All three fields are required. url is a URL custom
       * scalar taken as a String.
       */
      data class Attachment(
        public val __typename: String,
        public val mimeType: String,
        public val url: String
      ) {
        public fun marshaller(): ResponseFieldMarshaller {
          return ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], mimeType)
            writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, url)
          }
        }

        public object AttachmentReader {
          public fun read(reader: ResponseReader): Attachment {
            val typeName = reader.readString(FIELDS[0])!!
            val mimeType = reader.readString(FIELDS[1])!!
            // url is marked non-optional in FIELDS[2], so !! turns a null value into a
            // NullPointerException instead of an Attachment without a url.
            val url = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
            return Attachment(
              __typename = typeName,
              mimeType = mimeType,
              url = url
            )
          }
        }

        companion object {
          private val builder = ResponseField.Companion
          private val FIELDS = arrayOf(
            builder.forString("__typename", "__typename", null, false, null),
            builder.forString("mimeType", "mimeType", null, false, null),
            builder.forCustomType("url", "url", null, false, CustomScalar.URL, null)
            )
          }
        }

        /**
         * An offer keeps only its own __typename. All of its content comes from the
         * quantifiedProductOffer fragment, which is spread inline in the offers selection.
         */
        data class Offer(
          public val __typename: String,
          public val fragments: Fragments
        ) {
          public fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
              writer.writeString(FIELDS[0], __typename)
              // The fragment marshaller writes into the same writer, so its fields sit next to
              // __typename rather than inside a nested object.
              fragments.marshaller().marshal(writer)
            }
          }

          public object OfferReader {
            public fun read(reader: ResponseReader): Offer {
              val typeName = reader.readString(FIELDS[0])!!
              // The same reader is passed on to the fragments reader, because the fragment fields
              // share the offer's JSON object.
              val fragments = Fragments.OfferFragmentsReader.read(reader)
              return Offer(
                __typename = typeName,
                fragments = fragments
              )
            }
          }

          /**
           * Holds the offer content already mapped by QuantifiedProductOffer.map.
           */
          data class Fragments(
                  public val quantifiedProductOffer: QuantifiedProductOffer
          ) {
            /**
             * Hands the fragment's own marshaller to writeFragment, which writes its fields in
             * place.
             */
            public fun marshaller(): ResponseFieldMarshaller {
              return ResponseFieldMarshaller { writer ->
                writer.writeFragment(quantifiedProductOffer.marshaller)
              }
            }

            public object OfferFragmentsReader {
              public fun read(reader: ResponseReader): Fragments {
                // readFragment, called with the __typename fragment field, gives
                // QuantifiedProductOffer.map a reader on the same object. A null result fails at
                // !!.
                val quantifiedProductOffer = reader.readFragment(FIELDS[0]){
                  QuantifiedProductOffer.map(it)
                }!!
                return Fragments(
                  quantifiedProductOffer = quantifiedProductOffer
                )
              }
            }

            companion object {
              /**
               * The single forFragment entry is used only as the key for readFragment.
               */
              private val FIELDS = arrayOf(
                      ResponseField.forFragment("__typename", "__typename", null),
                        )
            }
          }

          companion object {
            private val builder = ResponseField.Companion
            /**
             * Offer's reader and marshaller only ever use FIELDS[0].
             */
            private val FIELDS = arrayOf(
              builder.forString("__typename", "__typename", null, false, null),
              builder.forString("__typename", "__typename", null, false, null)
              )
            }
          }

          /**
           * Wraps the tracking data of a category. The fragment class is imported as
           * TrackingDataFragment so that its name does not collide with this nested TrackingData.
           */
          data class TrackingData(
            public val __typename: String,
            public val fragments: Fragments
          ) {
            public fun marshaller(): ResponseFieldMarshaller {
              return ResponseFieldMarshaller { writer ->
                writer.writeString(FIELDS[0], __typename)
                // As with Offer, the fragment fields are written flat, next to __typename.
                fragments.marshaller().marshal(writer)
              }
            }

            public object TrackingDataReader {
              public fun read(reader: ResponseReader): TrackingData {
                val typeName = reader.readString(FIELDS[0])!!
                // The tracking fields come from the same JSON object, because the query spreads
                // ...trackingData directly under __typename.
                val fragments = Fragments.TrackingDataFragmentsReader.read(reader)
                return TrackingData(
                  __typename = typeName,
                  fragments = fragments
                )
              }
            }

            /**
             * Holds the result of TrackingDataFragment.map for this object.
             */
            data class Fragments(
                    public val trackingData: TrackingDataFragment
            ) {
              public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                  writer.writeFragment(trackingData.marshaller())
                }
              }

              public object TrackingDataFragmentsReader {
                public fun read(reader: ResponseReader): Fragments {
                  // TrackingDataFragment.map reads from the shared reader. If it yields null, !!
                  // throws, so tracking data that is present must map successfully.
                  val trackingData = reader.readFragment(FIELDS[0]){
                    TrackingDataFragment.map(it)
                  }!!
                  return Fragments(
                    trackingData = trackingData
                  )
                }
              }

              companion object {
                /**
                 * A single fragment entry keyed on __typename, used only by readFragment.
                 */
                private val FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null),
                          )
              }
            }

            companion object {
              private val builder = ResponseField.Companion
              /**
               * TrackingData's reader and marshaller only use FIELDS[0].
               */
              private val FIELDS = arrayOf(
                builder.forString("__typename", "__typename", null, false, null),
                builder.forString("__typename", "__typename", null, false, null)
                )
              }
            }

            /**
             * Represents one category of a product list. headline and trackingData may be null.
             * offers is required, and so is each element in it.
             */
            data class Category(
              public val __typename: String,
              public val headline: String?,
              public val offers: List<Offer>,
              public val trackingData: TrackingData?
            ) {
              public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                  writer.writeString(FIELDS[0], __typename)
                  writer.writeString(FIELDS[1], headline)
                  // The list writer passes each Offer through its marshaller as a nested object.
                  // list?. simply skips the loop if it is given null.
                  writer.writeList(FIELDS[2], offers, { list, listItemWriter ->
                    list?.forEach { listItem ->
                      listItemWriter.writeObject(listItem.marshaller())
                    }
                  })
                  // When trackingData is null, null is passed to writeObject, so the field is
                  // written as null rather than left out.
                  writer.writeObject(FIELDS[3], trackingData?.marshaller())
                }
              }

              public object CategoryReader {
                public fun read(reader: ResponseReader): Category {
                  val typeName = reader.readString(FIELDS[0])!!
                  val headline = reader.readString(FIELDS[1])
                  // readList yields a List<Offer?>?. The !! rejects a null list, and map { it!! }
                  // rejects null elements. For example, [offerA, null] throws instead of giving
                  // [offerA]. An empty array gives an empty list.
                  val offers = reader.readList(FIELDS[2]) { listItemReader ->
                    listItemReader.readObject { reader ->
                      Offer.OfferReader.read(reader)
                    }
                  }!!.map { it!! }
                  // readObject returns null for a null field, which leaves trackingData null
                  // without calling TrackingDataReader.
                  val trackingData = reader.readObject(FIELDS[3]){ reader ->
                    TrackingData.TrackingDataReader.read(reader)
                  }
                  return Category(
                    __typename = typeName,
                    headline = headline,
                    offers = offers,
                    trackingData = trackingData
                  )
                }
              }

              companion object {
                private val builder = ResponseField.Companion
                /**
                 * offers is built with forList and trackingData with forObject, which match the
                 * writeList and writeObject calls in the marshaller.
                 */
                private val FIELDS = arrayOf(
                  builder.forString("__typename", "__typename", null, false, null),
                  builder.forString("headline", "headline", null, true, null),
                  builder.forList("offers", "offers", null, false, null),
                  builder.forObject("trackingData", "trackingData", null, true, null)
                  )
              }
            }

            /**
             * Represents a product list attached to a message. id is a PRODUCTLISTID scalar,
             * categories is a required list, and disclaimer is an optional HTMLTEXT scalar. All of
             * them are kept as Strings.
             */
            data class ProductList(
              public val __typename: String,
              public val id: String,
              public val categories: List<Category>,
              public val disclaimer: String?
            ) {
              public fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                  writer.writeString(FIELDS[0], __typename)
                  // id and disclaimer are written with writeCustom, so their scalar adapters
                  // handle the conversion. The casts rely on FIELDS[1] and FIELDS[3] being
                  // forCustomType entries.
                  writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                  writer.writeList(FIELDS[2], categories, { list, listItemWriter ->
                    list?.forEach { listItem ->
                      listItemWriter.writeObject(listItem.marshaller())
                    }
                  })
                  writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, disclaimer)
                }
              }

              public object ProductListReader {
                public fun read(reader: ResponseReader): ProductList {
                  val typeName = reader.readString(FIELDS[0])!!
                  // The custom scalar is taken as a String, so the adapter for PRODUCTLISTID has
                  // to produce one. A null id throws at !!.
                  val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                  // Categories follow the same rule as offers: both a null list and a null element
                  // throw.
                  val categories = reader.readList(FIELDS[2]) { listItemReader ->
                    listItemReader.readObject { reader ->
                      Category.CategoryReader.read(reader)
                    }
                  }!!.map { it!! }
                  // disclaimer is optional, so a null value is kept.
                  val disclaimer = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)
                  return ProductList(
                    __typename = typeName,
                    id = id,
                    categories = categories,
                    disclaimer = disclaimer
                  )
                }
              }

              companion object {
                private val builder = ResponseField.Companion
                private val FIELDS = arrayOf(
                  builder.forString("__typename", "__typename", null, false, null),
                  builder.forCustomType("id", "id", null, false, CustomScalar.PRODUCTLISTID, null),
                  builder.forList("categories", "categories", null, false, null),
                  builder.forCustomType("disclaimer", "disclaimer", null, true, CustomScalar.HTMLTEXT, null)
                  )
                }
              }

              /**
               * Represents one message in the thread. content (HTMLTEXT) and createdAt (DATETIME)
               * are required custom scalars kept as Strings. author and attachments are required,
               * and productList is optional.
               */
              data class Message(
                public val __typename: String,
                public val content: String,
                public val createdAt: String,
                public val author: Author,
                public val attachments: List<Attachment>,
                public val productList: ProductList?
              ) {
                /**
                 * Writes the six fields in FIELDS order, calling down into the Author, Attachment
                 * and ProductList marshallers for the nested values.
                 */
                public fun marshaller(): ResponseFieldMarshaller {
                  return ResponseFieldMarshaller { writer ->
                    writer.writeString(FIELDS[0], __typename)
                    writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, content)
                    writer.writeCustom(FIELDS[2] as ResponseField.CustomTypeField, createdAt)
                    writer.writeObject(FIELDS[3], author.marshaller())
                    writer.writeList(FIELDS[4], attachments, { list, listItemWriter ->
                      list?.forEach { listItem ->
                        listItemWriter.writeObject(listItem.marshaller())
                      }
                    })
                    // productList?.marshaller() writes null when the message has no product list.
                    writer.writeObject(FIELDS[5], productList?.marshaller())
                  }
                }

                public object MessageReader {
                  public fun read(reader: ResponseReader): Message {
                    val typeName = reader.readString(FIELDS[0])!!
                    // Both custom scalars go through their adapters and must not be null. The !!
                    // turns a null into a NullPointerException.
                    val content = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                    val createdAt = reader.readCustomType<String>(FIELDS[2] as ResponseField.CustomTypeField)!!
                    // The author object is required. A null author throws even though AuthorReader
                    // itself is never called for it.
                    val author = reader.readObject(FIELDS[3]){ reader ->
                      Author.AuthorReader.read(reader)
                    }!!
                    // Attachments follow the list rule used above: an empty array gives an empty
                    // list, and a null array or element throws.
                    val attachments = reader.readList(FIELDS[4]) { listItemReader ->
                      listItemReader.readObject { reader ->
                        Attachment.AttachmentReader.read(reader)
                      }
                    }!!.map { it!! }
                    // The value is read under the response key "productList", the alias used in
                    // the query, not under "productListV2".
                    val productList = reader.readObject(FIELDS[5]){ reader ->
                      ProductList.ProductListReader.read(reader)
                    }
                    return Message(
                      __typename = typeName,
                      content = content,
                      createdAt = createdAt,
                      author = author,
                      attachments = attachments,
                      productList = productList
                    )
                  }
                }

                companion object {
                  private val builder = ResponseField.Companion
                  /**
                   * FIELDS[5] sets the response name to productList and the schema field name to
                   * productListV2. This matches the "productList: productListV2" alias in
                   * QUERY_DOCUMENT. Changing one without the other would leave productList always
                   * null.
                   */
                  private val FIELDS = arrayOf(
                    builder.forString("__typename", "__typename", null, false, null),
                    builder.forCustomType("content", "content", null, false, CustomScalar.HTMLTEXT, null),
                    builder.forCustomType("createdAt", "createdAt", null, false, CustomScalar.DATETIME, null),
                    builder.forObject("author", "author", null, false, null),
                    builder.forList("attachments", "attachments", null, false, null),
                    builder.forObject("productList", "productListV2", null, true, null)
                    )
                  }
                }

                /**
                 * Represents the thread itself. id, createdAt, hasUnreadMessages and messages are
                 * required. subject, feedbackRequestId (a custom scalar) and notice may be null.
                 */
                data class Thread(
                  public val __typename: String,
                  public val id: String,
                  public val subject: String?,
                  public val createdAt: String,
                  public val feedbackRequestId: String?,
                  public val hasUnreadMessages: Boolean,
                  public val notice: Notice?,
                  public val messages: List<Message>
                ) {
                  /**
                   * Writes eight fields, indexes 0 to 7, in the same order as FIELDS and
                   * ThreadReader.
                   */
                  public fun marshaller(): ResponseFieldMarshaller {
                    return ResponseFieldMarshaller { writer ->
                      writer.writeString(FIELDS[0], __typename)
                      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
                      writer.writeString(FIELDS[2], subject)
                      writer.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, createdAt)
                      // feedbackRequestId is nullable, and writeCustom is given the value as it
                      // is.
                      writer.writeCustom(FIELDS[4] as ResponseField.CustomTypeField, feedbackRequestId)
                      writer.writeBoolean(FIELDS[5], hasUnreadMessages)
                      writer.writeObject(FIELDS[6], notice?.marshaller())
                      writer.writeList(FIELDS[7], messages, { list, listItemWriter ->
                        list?.forEach { listItem ->
                          listItemWriter.writeObject(listItem.marshaller())
                        }
                      })
                    }
                  }

                  public object ThreadReader {
                    public fun read(reader: ResponseReader): Thread {
                      val typeName = reader.readString(FIELDS[0])!!
                      // id and createdAt are custom scalars taken as Strings, and a null value for
                      // either throws.
                      val id = reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
                      val subject = reader.readString(FIELDS[2])
                      val createdAt = reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
                      val feedbackRequestId = reader.readCustomType<String>(FIELDS[4] as ResponseField.CustomTypeField)
                      // readBoolean returns Boolean?. The !! rejects null because
                      // hasUnreadMessages is marked non-optional.
                      val hasUnreadMessages = reader.readBoolean(FIELDS[5])!!
                      // notice is optional, so NoticeReader runs only when the field holds an
                      // object.
                      val notice = reader.readObject(FIELDS[6]){ reader ->
                        Notice.NoticeReader.read(reader)
                      }
                      // The message order follows the response array. An empty thread gives an
                      // empty list, and a null entry throws.
                      val messages = reader.readList(FIELDS[7]) { listItemReader ->
                        listItemReader.readObject { reader ->
                          Message.MessageReader.read(reader)
                        }
                      }!!.map { it!! }
                      return Thread(
                        __typename = typeName,
                        id = id,
                        subject = subject,
                        createdAt = createdAt,
                        feedbackRequestId = feedbackRequestId,
                        hasUnreadMessages = hasUnreadMessages,
                        notice = notice,
                        messages = messages
                      )
                    }
                  }

                  companion object {
                    private val builder = ResponseField.Companion
                    /**
                     * Eight entries. The casts in the marshaller and reader rely on indexes 1, 3
                     * and 4 being forCustomType.
                     */
                    private val FIELDS = arrayOf(
                      builder.forString("__typename", "__typename", null, false, null),
                      builder.forCustomType("id", "id", null, false, CustomScalar.ID, null),
                      builder.forString("subject", "subject", null, true, null),
                      builder.forCustomType("createdAt", "createdAt", null, false, CustomScalar.DATETIME, null),
                      builder.forCustomType("feedbackRequestId", "feedbackRequestId", null, true, CustomScalar.FEEDBACKREQUESTID, null),
                      builder.forBoolean("hasUnreadMessages", "hasUnreadMessages", null, false, null),
                      builder.forObject("notice", "notice", null, true, null),
                      builder.forList("messages", "messages", null, false, null)
                      )
                    }
                  }

                  /**
                   * Represents the object returned by the root field. It carries its __typename
                   * and a required thread.
                   */
                  data class InquiryForThreadId(
                    public val __typename: String,
                    public val thread: Thread
                  ) {
                    public fun marshaller(): ResponseFieldMarshaller {
                      return ResponseFieldMarshaller { writer ->
                        writer.writeString(FIELDS[0], __typename)
                        // thread is non-null, so its marshaller is always called and the whole
                        // subtree is written.
                        writer.writeObject(FIELDS[1], thread.marshaller())
                      }
                    }

                    public object InquiryForThreadIdReader {
                      public fun read(reader: ResponseReader): InquiryForThreadId {
                        val typeName = reader.readString(FIELDS[0])!!
                        // A null thread fails at !!, so a successful read always contains a
                        // Thread.
                        val thread = reader.readObject(FIELDS[1]){ reader ->
                          Thread.ThreadReader.read(reader)
                        }!!
                        return InquiryForThreadId(
                          __typename = typeName,
                          thread = thread
                        )
                      }
                    }

                    companion object {
                      private val builder = ResponseField.Companion
                      private val FIELDS = arrayOf(
                        builder.forString("__typename", "__typename", null, false, null),
                        builder.forObject("thread", "thread", null, false, null)
                        )
                      }
                    }

                    /**
                     * Root of the response tree and the result type of responseFieldMapper. It
                     * holds one required inquiryForThreadId.
                     */
                    data class Data(
                      public val inquiryForThreadId: InquiryForThreadId
                    ) : Operation.Data {
                      /**
                       * Marshalling starts here and recurses through each nested marshaller down
                       * to the offer and tracking fragments.
                       */
                      override fun marshaller(): ResponseFieldMarshaller {
                        return ResponseFieldMarshaller { writer ->
                          writer.writeObject(FIELDS[0], inquiryForThreadId.marshaller())
                        }
                      }

                      public object DataReader {
                        public fun read(reader: ResponseReader): Data {
                          // A null root object throws, so Data never holds an incomplete result.
                          val inquiryForThreadId = reader.readObject(FIELDS[0]){ reader ->
                            InquiryForThreadId.InquiryForThreadIdReader.read(reader)
                          }!!
                          return Data(
                            inquiryForThreadId = inquiryForThreadId
                          )
                        }
                      }

                      companion object {
                        private val builder = ResponseField.Companion
                        /**
                         * The argument map marks the id argument as kind Variable with
                         * variableName threadId. Its value therefore comes from the query's
                         * threadId variable rather than from a literal.
                         */
                        private val FIELDS = arrayOf(
                          builder.forObject("inquiryForThreadId", "inquiryForThreadId", mapOf(
                            "id" to mapOf(
                              "kind" to "Variable",
                              "variableName" to "threadId"
                              )
                            ), false, null)
                          )
                        }
                      }

                      companion object {
                        /**
                         * Sent in place of the document text when persisted queries are requested
                         * through composeRequestBody.
                         */
                        const val OPERATION_ID: String =
                                "8da05d7366784820d9b9fb5df5e9e12530c7c97acc7a9924848920b3e56a120d"

                        /**
                         * Inside the raw string, ${'$'} produces a literal dollar sign, so
                         * "${'$'}threadId" becomes "$threadId" and not a Kotlin template.
                         * trimMargin removes everything up to each "|", and minify then compacts
                         * the text. The four fragment definitions must stay in the document,
                         * because offers, trackingData and the nested selections spread them by
                         * name.
                         */
                        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
			        |query GetThreadDetail(${'$'}threadId : ThreadId!) {
			        |  inquiryForThreadId(id: ${'$'}threadId) {
			        |    __typename
			        |    thread {
			        |      __typename
			        |      id
			        |      subject
			        |      createdAt
			        |      feedbackRequestId
			        |      hasUnreadMessages
			        |      notice {
			        |        __typename
			        |        icon
			        |        message
			        |      }
			        |      messages {
			        |        __typename
			        |        content
			        |        createdAt
			        |        author {
			        |          __typename
			        |          name
			        |          image
			        |          initials
			        |        }
			        |        attachments {
			        |          __typename
			        |          mimeType
			        |          url
			        |        }
			        |        productList: productListV2 {
			        |          __typename
			        |          id
			        |          categories {
			        |            __typename
			        |            headline
			        |            offers {
			        |              __typename
			        |              ...quantifiedProductOffer
			        |            }
			        |            trackingData {
			        |              __typename
			        |              ...trackingData
			        |            }
			        |          }
			        |          disclaimer
			        |        }
			        |      }
			        |    }
			        |  }
			        |}
			        |fragment quantifiedProductOffer on QuantifiedProductOffer {
			        |  __typename
			        |  productId
			        |  quantity
			        |  image
			        |  title
			        |  energyEfficiencyLabel {
			        |    __typename
			        |    ...energyLabel
			        |  }
			        |  infoText
			        |  formattedPrice {
			        |    __typename
			        |    ...formattedPrice
			        |  }
			        |  priceOld
			        |  priceInfo
			        |  rating
			        |  target
			        |  trackingData {
			        |    __typename
			        |    ...trackingData
			        |  }
			        |}
			        |fragment energyLabel on EnergyEfficiencyLabel {
			        |  __typename
			        |  text
			        |  color
			        |  showClassRange
			        |}
			        |fragment formattedPrice on FormattedPrice {
			        |  __typename
			        |  preDecimals
			        |  decimalSeparator
			        |  decimals
			        |  currency
			        |  disclaimerSymbols
			        |}
			        |fragment trackingData on TrackingData {
			        |  __typename
			        |  parameters {
			        |    __typename
			        |    key
			        |    value
			        |    type
			        |  }
			        |}
			        """.trimMargin())

                        /**
                         * Returns "GetThreadDetail", the same name declared at the top of
                         * QUERY_DOCUMENT.
                         */
                        val OPERATION_NAME: OperationName = object : OperationName {
                          override fun name(): String  = "GetThreadDetail"
                        }
                      }
                    }
