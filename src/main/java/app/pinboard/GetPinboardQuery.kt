package app.pinboard

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.Response
import okio.Buffer
import okio.BufferedSource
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
import okio.ByteString

data class GetPinboardQuery(
  val id: String
) : Query<GetPinboardQuery.Data, GetPinboardQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is used both as the raw and as the wrapped type, so no conversion is needed.
   */
  override fun wrapData(`data`: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  override fun variables(): Operation.Variables = variables

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPinboardQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetPinboardQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<GetPinboardQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<GetPinboardQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  /**
   * Kept out of Java serialization and, as a body property, out of the data class's equals,
   * hashCode and copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, so callers cannot change the query's stored id through it.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@GetPinboardQuery.id
    }

    override fun marshaller(): InputFieldMarshaller =
        InputFieldMarshaller({
          // Writes id through the ID custom scalar, the same type the document declares for $id.
          it.writeCustom("id", CustomScalar.ID, this@GetPinboardQuery.id)
        })
  }

  data class Data(
    val pinboard: Pinboard
  ) : Operation.Data {
    @Suppress("RemoveExplicitTypeArguments")
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
      it.writeObject(Data.FIELDS[0], pinboard.marshaller())
    })

    companion object {
      // The argument map binds the pinboard id argument to the operation variable named "id",
      // which valueMap and the marshaller supply.
      val FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forObject("pinboard", "pinboard", mapOf("id" to
          mapOf("kind" to "Variable", "variableName" to "id")), false, null)
        )

      // A null or absent pinboard throws here, because the schema field is declared non-null.
      operator fun invoke(reader: ResponseReader): Data {
        val pinboard = reader.readObject<Pinboard>(Data.FIELDS[0]) { reader -> 
          Pinboard.invoke(reader)
         }!!
        return Data(pinboard)
      }
    }
  }

  data class Pinboard(
    val __typename: String,
    val id: String,
    val title: String,
    val items: List<Item>
  ) {
    @Suppress("RemoveExplicitTypeArguments")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
      it.writeString(Pinboard.FIELDS[0], __typename)
      it.writeCustom(Pinboard.FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(Pinboard.FIELDS[2], title)
      // The null check on value means a null list writes no elements.
      it.writeList(Pinboard.FIELDS[3], items, { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      })
    })

    companion object {
      // The marshaller and invoke index this array by position, so reordering or inserting entries
      // here breaks both unless every index moves with it.
      val FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
       ResponseField.forString("title", "title", null, false, null),
       ResponseField.forList("items", "items", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Pinboard {
        val __typename = reader.readString(Pinboard.FIELDS[0])!!
        // The cast only succeeds because FIELDS[1] was built with forCustomType; switching that
        // entry to another factory makes it throw ClassCastException.
        val id = reader.readCustomType<String>(Pinboard.FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val title = reader.readString(Pinboard.FIELDS[2])!!
        // A null list throws, and so does any null element inside it; an empty list passes through
        // as empty.
        val items = reader.readList<Item>(Pinboard.FIELDS[3]) { reader -> 
          reader.readObject<Item> { reader -> 
            Item.invoke(reader)
           }
         }!!.map { item ->
          item!!
        }
        return Pinboard(__typename, id, title, items)
      }
    }
  }

  data class Item(
    val __typename: String,
    val contentId: String,
    val title: String,
    val subtitle: String,
    val aspectRatio: Double,
    val chip: Chip?,
    val image: String,
    val roundedImage: String?,
    val target: String?,
    val trackingData: TrackingData?
  ) {
    @Suppress("RemoveExplicitTypeArguments")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
      it.writeString(Item.FIELDS[0], __typename)
      it.writeCustom(Item.FIELDS[1] as ResponseField.CustomTypeField, contentId)
      it.writeString(Item.FIELDS[2], title)
      it.writeString(Item.FIELDS[3], subtitle)
      it.writeDouble(Item.FIELDS[4], aspectRatio)
      it.writeObject(Item.FIELDS[5], chip?.marshaller())
      it.writeCustom(Item.FIELDS[6] as ResponseField.CustomTypeField, image)
      it.writeCustom(Item.FIELDS[7] as ResponseField.CustomTypeField, roundedImage)
      it.writeCustom(Item.FIELDS[8] as ResponseField.CustomTypeField, target)
      it.writeObject(Item.FIELDS[9], trackingData?.marshaller())
    })

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forCustomType("contentId", "contentId", null, false, CustomScalar.ID, null),
       ResponseField.forString("title", "title", null, false, null),
       ResponseField.forString("subtitle", "subtitle", null, false, null),
       ResponseField.forDouble("aspectRatio", "aspectRatio", null, false, null),
       ResponseField.forObject("chip", "chip", null, true, null),
       ResponseField.forCustomType("image", "image", null, false, CustomScalar.URL, null),
       ResponseField.forCustomType("roundedImage", "roundedImage", null, true, CustomScalar.URL,
          null),
       ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
       ResponseField.forObject("trackingData", "trackingData", null, true,
          null)
        )

      // The !! reads match the entries marked false (required) in FIELDS; chip, roundedImage,
      // target and trackingData are marked true and may stay null.
      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(Item.FIELDS[0])!!
        val contentId = reader.readCustomType<String>(Item.FIELDS[1] as
            ResponseField.CustomTypeField)!!
        val title = reader.readString(Item.FIELDS[2])!!
        val subtitle = reader.readString(Item.FIELDS[3])!!
        val aspectRatio = reader.readDouble(Item.FIELDS[4])!!
        val chip = reader.readObject<Chip>(Item.FIELDS[5]) { reader -> 
          Chip.invoke(reader)
         }
        val image = reader.readCustomType<String>(Item.FIELDS[6] as
            ResponseField.CustomTypeField)!!
        val roundedImage = reader.readCustomType<String>(Item.FIELDS[7] as
            ResponseField.CustomTypeField)
        val target = reader.readCustomType<String>(Item.FIELDS[8] as
            ResponseField.CustomTypeField)
        val trackingData = reader.readObject<TrackingData>(Item.FIELDS[9]) { reader -> 
          TrackingData.invoke(reader)
         }
        return Item(__typename, contentId, title, subtitle, aspectRatio, chip, image, roundedImage, target, trackingData)
      }
    }
  }

  data class Chip(
    val __typename: String,
    val icon: String?,
    val title: String
  ) {
    @Suppress("RemoveExplicitTypeArguments")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
      it.writeString(Chip.FIELDS[0], __typename)
      it.writeCustom(Chip.FIELDS[1] as ResponseField.CustomTypeField, icon)
      it.writeString(Chip.FIELDS[2], title)
    })

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forCustomType("icon", "icon", null, true, CustomScalar.URL, null),
       ResponseField.forString("title", "title", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Chip {
        val __typename = reader.readString(Chip.FIELDS[0])!!
        val icon = reader.readCustomType<String>(Chip.FIELDS[1] as
            ResponseField.CustomTypeField)
        val title = reader.readString(Chip.FIELDS[2])!!
        return Chip(__typename, icon, title)
      }
    }
  }

  data class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    @Suppress("RemoveExplicitTypeArguments")
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
      it.writeString(TrackingData.FIELDS[0], __typename)
      // The fragment's marshaller writes into the same writer, so its fields land beside
      // __typename rather than under a child key.
      fragments.marshaller().marshal(it)
    })

    data class Fragments(
      val trackingData: app.content.TrackingData
    ) {
      @Suppress("RemoveExplicitTypeArguments")
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({
        it.writeFragment(trackingData.marshaller())
      })

      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is required; a null result throws rather than leaving fragments empty.
          val trackingData = reader.readFragment<app.content.TrackingData>(FIELDS[0]) { reader ->  
            app.content.TrackingData.map(reader)
           }!!
          return Fragments(trackingData)
        }
      }
    }

    companion object {
      /**
       * Both entries name __typename, but only index 0 is read or written; the fragment's fields
       * are handled by Fragments through its own FIELDS.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
       ResponseField.forString("__typename", "__typename", null, false, null),
       ResponseField.forString("__typename", "__typename", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): TrackingData {
        val __typename = reader.readString(TrackingData.FIELDS[0])!!
        // Fragments reads from the same reader as the __typename above, so the fragment's fields
        // come from this object's level, not a nested one.
        val fragments = Fragments.invoke(reader)
        return TrackingData(__typename, fragments)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "3fb5376d384b56233c9d2a01b2c04135fdc6c0e97782eb7d94cb808ba4c91c00"

    /**
     * ${'$'} produces a literal dollar sign inside the raw string, and trimMargin strips each
     * leading "|". Every field selected here must have an entry, in the same order, in the
     * matching FIELDS array.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetPinboard(${'$'}id: ID!) {
        |  pinboard(id: ${'$'}id) {
        |    __typename
        |    id
        |    title
        |    items {
        |      __typename
        |      contentId
        |      title
        |      subtitle
        |      aspectRatio
        |      chip {
        |        __typename
        |        icon
        |        title
        |      }
        |      image
        |      roundedImage
        |      target
        |      trackingData {
        |        __typename
        |        ...trackingData
        |      }
        |    }
        |  }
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
     * Returns the same name as the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetPinboard"
    }
  }
}
