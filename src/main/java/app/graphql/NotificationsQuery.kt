/*
 * Describes a notifications query with no variables and the typed result tree it maps to. A
 * response is parsed through SimpleOperationResponseParser, which uses responseFieldMapper to
 * reach DataMapper. From there Data builds NotificationCenter, then each Notification2, then an
 * optional TrackingData with its Fragments. Each level reads its fields by index from its own
 * FIELDS array. Each marshaller writes the same fields in the same index order, so a tree can be
 * turned back into response form. Every parse and composeRequestBody overload ends in one three-
 * or four-argument call, filling in ScalarTypeAdapters.DEFAULT and fixed flags where none are
 * given.
 */
package app.graphql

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
import de.braletix.app.data.graphql.type.CustomScalar
import okio.ByteString

class NotificationsQuery : Query<NotificationsQuery.Data, NotificationsQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier passed to the request composer with the operation. It is not computed from
   * QUERY_DOCUMENT at runtime, so editing the document leaves it unchanged.
   */
  override fun operationId(): String {
    return "722fbd52d1345700ec6d9103d52dcd371c4f69d6ba923867d187fa16cf8fccf0"
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * The query takes no arguments, so the library's shared empty variables object is returned.
   */
  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  /**
   * A fresh mapper is returned on each call; the parser uses it to build the root Data from the
   * response reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataMapper()
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )
  }

  /**
   * Every other parse overload ends here; this operation supplies the field mapper that produces
   * the Data tree.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<NotificationsQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  /**
   * The bytes are written into an okio Buffer so that they can be read through the BufferedSource
   * path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<NotificationsQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  /**
   * Uses ScalarTypeAdapters.DEFAULT; callers that register adapters for the custom scalars must
   * use the two-argument overloads.
   */
  override fun parse(source: BufferedSource): Response<NotificationsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<NotificationsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the full query text goes
   * into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  /**
   * Data serves as both the result type and the wrapped type, so the value passes through
   * unchanged and null stays null.
   */
  override fun wrapData(data: Data?): Data? {
    return data
  }

  /**
   * Typed holder for a notification's trackingData object: its __typename plus the fragment parsed
   * from that same object.
   */
  class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TrackingData) return false
      if (__typename != other.__typename) return false

      if (fragments != other.fragments) return false
      return true
    }

    /**
     * Standard 31-multiplier combination: with a __typename hash of h and a fragments hash of f,
     * the result is 31*h + f.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "TrackingData(__typename=${__typename}, fragments=$fragments)"
    }

    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer,
     * mirroring the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        with(writer) {
          writeString(FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    /**
     * Holds the fragment value, which app.content.TrackingData parses and marshals.
     */
    class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (this.trackingData != other.trackingData) return false
        return true
      }

      /**
       * With one member, the hash is simply the fragment's own hash.
       */
      override fun hashCode(): Int {
        var result = trackingData.hashCode()
        return result
      }

      override fun toString(): String {
        return "Fragments(trackingData=$trackingData)"
      }

      /**
       * writeFragment merges the fragment's fields into the current object instead of nesting them
       * under a new key.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          with(writer) {
            writeFragment(trackingData.marshaller())
          }
        }
      }

      companion object {
        /**
         * Only entry, read at index 0 by invoke below.
         */
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                "__typename",
                "__typename",
                null
            )
        )

        /**
         * Creates [Fragments] instance and fulfill all declared [Fragments.FIELDS].
         *
         * @param [responseReader] - A value-reader for this instance.
         * @return filled [Fragments] instance.
         */
        operator fun invoke(responseReader: ResponseReader): Fragments = with(responseReader) {
          // The fragment is read from the same object as the surrounding fields; the !! throws
          // NullPointerException if the read returns null.
          var trackingData: app.content.TrackingData?
          trackingData = readFragment<app.content.TrackingData>(FIELDS[0]) { reader ->
            app.content.TrackingData.map(reader)
          }!!

          Fragments(trackingData)
        }
      }
    }

    companion object {
      /**
       * Index 0 describes the non-optional __typename that both invoke and the marshaller use.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          )
      )

      /**
       * Creates [TrackingData] instance and fulfill all declared [TrackingData.FIELDS].
       *
       * @param [responseReader] - A value-reader for this instance.
       * @return filled [TrackingData] instance.
       */
      operator fun invoke(responseReader: ResponseReader): TrackingData = with(responseReader) {
        // The __typename field is required; a missing or null value throws at the !!.
        var __typename: String?
        var fragments: Fragments?
        __typename = readString(FIELDS[0])!!

        // Fragments reads from the same reader, not a nested one, because fragment fields sit at
        // the same level as __typename.
        fragments = Fragments(responseReader = responseReader)

        TrackingData(
            __typename = __typename,
            fragments = fragments!!
        )
      }
    }
  }

  /**
   * Container under the query root holding the ordered list of notifications.
   */
  class NotificationCenter(
    val __typename: String,
    val notifications: List<Notification2>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NotificationCenter) return false
      if (__typename != other.__typename) return false

      if (notifications != other.notifications) return false
      return true
    }

    /**
     * For example, a __typename hash of h and a list hash of l give 31*h + l; the list hash
     * depends on each element's hashCode and position.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + notifications.hashCode()
      return result
    }

    override fun toString(): String {
      return "NotificationCenter(__typename=${__typename}, notifications=$notifications)"
    }

    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        with(writer) {
          writeString(FIELDS[0], __typename)
          // Each notification is written as an object in list order; the safe call skips the loop
          // when the list is null.
          writeList(FIELDS[1], notifications) { listItems, listItemWriter ->
            listItems?.forEach { listItem ->
              listItemWriter.writeObject(listItem.marshaller())
            }
          }
        }
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is the required notifications list; invoke and the
       * marshaller both rely on this order.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forList(
              "notifications",
              "notifications",
              null,
              false,
              null
          )
      )

      /**
       * Creates [NotificationCenter] instance and fulfill all declared [NotificationCenter.FIELDS].
       *
       * @param [responseReader] - A value-reader for this instance.
       * @return filled [NotificationCenter] instance.
       */
      operator fun invoke(responseReader: ResponseReader): NotificationCenter = with(responseReader) {
        var __typename: String?
        var notifications: List<Notification2>?
        __typename = readString(FIELDS[0])!!
        // Each list entry gets its own nested reader for Notification2. A missing list or any null
        // entry throws at the !! operators, while an empty list yields an empty notifications
        // list.
        notifications = readList<Notification2>(FIELDS[1]) { reader ->
          run {
            reader.readObject<Notification2> { reader ->
              run {
                Notification2(responseReader = reader)
              }
            }
          }
        }!!.map { it!! }

        NotificationCenter(
            __typename = __typename,
            notifications = notifications
        )
      }
    }
  }

  /**
   * One notification entry. The four nullable properties match the FIELDS entries flagged
   * optional, and the other six are enforced non-null while parsing.
   */
  class Notification2(
    val __typename: String,
    val id: String,
    val isUnread: Boolean,
    val createdAt: String,
    val title: String,
    val overviewIcon: String?,
    val overviewImage: String,
    val target: String?,
    val subtitle: String?,
    val trackingData: TrackingData?
  ) {
    /**
     * Two entries are equal only if all ten properties are equal, nullable ones included.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Notification2) return false

      if (__typename != other.__typename) return false
      if (id != other.id) return false
      if (isUnread != other.isUnread) return false
      if (createdAt != other.createdAt) return false
      if (title != other.title) return false
      if (overviewIcon != other.overviewIcon) return false
      if (overviewImage != other.overviewImage) return false
      if (target != other.target) return false
      if (subtitle != other.subtitle) return false
      if (trackingData != other.trackingData) return false

      return true
    }

    /**
     * Nullable properties use Kotlin's Any?.hashCode, which gives 0 for null. isUnread adds 1 when
     * true and 0 when false before the next multiply by 31.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + id.hashCode()
      result = 31 * result + (if (isUnread) 1 else 0)
      result = 31 * result + createdAt.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + overviewIcon.hashCode()
      result = 31 * result + overviewImage.hashCode()
      result = 31 * result + target.hashCode()
      result = 31 * result + subtitle.hashCode()
      result = 31 * result + trackingData.hashCode()
      return result
    }

    override fun toString(): String {
      return "Notification(__typename=${__typename}, id=$id, isUnread=$isUnread, " +
          "createdAt=$createdAt, title=$title, overviewIcon=$overviewIcon, " +
          "overviewImage=$overviewImage, target=$target, subtitle=$subtitle, " +
          "trackingData=$trackingData)"
    }

    /**
     * Writes indices 0 through 9 in the same order as invoke reads them. The custom-scalar entries
     * are cast to CustomTypeField because writeCustom requires that type.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        with(writer) {
          writeString(FIELDS[0], __typename)
          writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
          writeBoolean(FIELDS[2], isUnread)
          writeCustom(FIELDS[3] as ResponseField.CustomTypeField, createdAt)
          writeString(FIELDS[4], title)
          writeCustom(FIELDS[5] as ResponseField.CustomTypeField, overviewIcon)
          writeCustom(FIELDS[6] as ResponseField.CustomTypeField, overviewImage)
          writeCustom(FIELDS[7] as ResponseField.CustomTypeField, target)
          writeString(FIELDS[8], subtitle)
          // A null trackingData hands writeObject a null marshaller instead of a nested object.
          writeObject(FIELDS[9], trackingData?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The fourth argument of each entry is the optional flag. Only overviewIcon, target,
       * subtitle and trackingData are optional, matching the reads that omit !!. Indices 1, 3, 5,
       * 6 and 7 carry the custom scalars ID, DATETIME and URL.
       */
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              "__typename",
              "__typename",
              null,
              false,
              null
          ),
          ResponseField.forCustomType(
              "id",
              "id",
              null,
              false,
              CustomScalar.ID,
              null
          ),
          ResponseField.forBoolean(
              "isUnread",
              "isUnread",
              null,
              false,
              null
          ),
          ResponseField.forCustomType(
              "createdAt",
              "createdAt",
              null,
              false,
              CustomScalar.DATETIME,
              null
          ),
          ResponseField.forString(
              "title",
              "title",
              null,
              false,
              null
          ),
          ResponseField.forCustomType(
              "overviewIcon",
              "overviewIcon",
              null,
              true,
              CustomScalar.URL,
              null
          ),
          ResponseField.forCustomType(
              "overviewImage",
              "overviewImage",
              null,
              false,
              CustomScalar.URL,
              null
          ),
          ResponseField.forCustomType(
              "target",
              "target",
              null,
              true,
              CustomScalar.URL,
              null
          ),
          ResponseField.forString(
              "subtitle",
              "subtitle",
              null,
              true,
              null
          ),
          ResponseField.forObject(
              "trackingData",
              "trackingData",
              null,
              true,
              null
          )
      )

      /**
       * Creates [Notification2] instance and fulfill all declared [Notification2.FIELDS].
       *
       * @param [responseReader] - A value-reader for this instance.
       * @return filled [Notification2] instance.
       */
      operator fun invoke(responseReader: ResponseReader): Notification2 = with(responseReader) {
        var __typename: String?
        var id: String?
        var isUnread: Boolean?
        var createdAt: String?
        var title: String?
        var overviewIcon: String?
        var overviewImage: String?
        var target: String?
        var subtitle: String?
        var trackingData: TrackingData?
        __typename = readString(FIELDS[0])!!
        // Custom-scalar values are requested as String, so the adapters in use must yield String
        // for ID, DATETIME and URL.
        id = readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!
        isUnread = readBoolean(FIELDS[2])!!
        createdAt = readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!
        title = readString(FIELDS[4])!!
        // No !! here, so a null overviewIcon is kept; the same holds for target, subtitle and
        // trackingData below.
        overviewIcon = readCustomType<String>(FIELDS[5] as ResponseField.CustomTypeField)
        // overviewImage is a URL like the icon but is required, so null throws here.
        overviewImage = readCustomType<String>(FIELDS[6] as ResponseField.CustomTypeField)!!
        target = readCustomType<String>(FIELDS[7] as ResponseField.CustomTypeField)
        subtitle = readString(FIELDS[8])
        // The nested reader is scoped to the trackingData object. When the field is null,
        // trackingData stays null.
        trackingData = readObject<TrackingData>(FIELDS[9]) { reader ->
          run {
            TrackingData(responseReader = reader)
          }
        }

        Notification2(
            __typename = __typename,
            id = id,
            isUnread = isUnread,
            createdAt = createdAt,
            title = title,
            overviewIcon = overviewIcon,
            overviewImage = overviewImage,
            target = target,
            subtitle = subtitle,
            trackingData = trackingData
        )
      }
    }
  }

  /**
   * Query root holding the single required notificationCenter.
   */
  class Data(
    val notificationCenter: NotificationCenter
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.notificationCenter != other.notificationCenter) return false
      return true
    }

    override fun hashCode(): Int {
      var result = notificationCenter.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(notificationCenter=$notificationCenter)"
    }

    /**
     * Nests the center's output under the notificationCenter key, reversing how invoke reads it.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        with(writer) {
          writeObject(FIELDS[0], notificationCenter.marshaller())
        }
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              "notificationCenter",
              "notificationCenter",
              null,
              false,
              null
          )
      )

      /**
       * Creates [Data] instance and fulfill all declared [Data.FIELDS].
       *
       * @param [responseReader] - A value-reader for this instance.
       * @return filled [Data] instance.
       */
      operator fun invoke(responseReader: ResponseReader): Data = with(responseReader) {
        // The field is required, so a null or missing notificationCenter throws at the !! below.
        var notificationCenter: NotificationCenter?
        notificationCenter = readObject<NotificationCenter>(FIELDS[0]) { reader ->
          run {
            NotificationCenter(responseReader = reader)
          }
        }

        Data(
            notificationCenter = notificationCenter!!
        )
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion is initialised. Its selection names must match the
     * responseName values in each FIELDS array. The trackingData fragment's parameters selection
     * is parsed by app.content.TrackingData.map.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetNotifications {\n" +
            "  notificationCenter {\n" +
            "    __typename\n" +
            "    notifications {\n" +
            "      __typename\n" +
            "      id\n" +
            "      isUnread\n" +
            "      createdAt\n" +
            "      title\n" +
            "      overviewIcon\n" +
            "      overviewImage\n" +
            "      target\n" +
            "      subtitle\n" +
            "      trackingData {\n" +
            "        __typename\n" +
            "        ...trackingData\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "fragment trackingData on TrackingData {\n" +
            "  __typename\n" +
            "  parameters {\n" +
            "    __typename\n" +
            "    key\n" +
            "    value\n" +
            "    type\n" +
            "  }\n" +
            "}"
    )

    /**
     * Returns the same GetNotifications name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "GetNotifications"
      }
    }
  }
}
