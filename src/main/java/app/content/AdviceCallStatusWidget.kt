/*
 * Maps one advice-call status widget between a GraphQL response and Kotlin values. Each class
 * keeps a FIELDS array in its companion object. read pulls values from a ResponseReader by index
 * into that array, and marshaller writes them back through the same indices, so both must stay in
 * step with FIELDS. The nested TrackingData holds a __typename plus a Fragments wrapper, whose
 * tracking data is read and written as a fragment rather than as a nested object. equals, hashCode
 * and toString each cover every property of their class.
 */
package app.content

import app.content.TrackingData as TrackingDataFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import de.braletix.app.data.graphql.type.CustomScalar
import de.braletix.app.data.graphql.type.ResponseStatus
import com.apollographql.apollo.api.ResponseField

class AdviceCallStatusWidget(
  val __typename: String,
  val id: String,
  val title: String,
  val description: String,
  val stateHeadline: String,
  val adviceCallState: ResponseStatus,
  val bottomText: String,
  val target: String?,
  val trackingData: TrackingData?
) {
  /**
   * Writes each property under the FIELDS entry with the same index. adviceCallState goes out as
   * its rawValue string, and a null target or trackingData is handed to the writer as null,
   * matching their nullable field declarations.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(FIELDS[0], __typename)
    it.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
    it.writeString(FIELDS[2], title)
    it.writeCustom(FIELDS[3] as ResponseField.CustomTypeField, description)
    it.writeString(FIELDS[4], stateHeadline)
    it.writeString(FIELDS[5], adviceCallState.rawValue)
    it.writeString(FIELDS[6], bottomText)
    it.writeCustom(FIELDS[7] as ResponseField.CustomTypeField, target)
    it.writeObject(FIELDS[8], trackingData?.marshaller())
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdviceCallStatusWidget) return false
    if (__typename != other.__typename) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (stateHeadline != other.stateHeadline) return false
    if (adviceCallState != other.adviceCallState) return false
    if (bottomText != other.bottomText) return false
    if (target != other.target) return false
    if (trackingData != other.trackingData) return false
    return true
  }

  /**
   * Combines the properties in declaration order with multiplier 31, the same set that equals
   * compares, so equal widgets hash alike; a null target or trackingData contributes 0.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + stateHeadline.hashCode()
    result = 31 * result + adviceCallState.hashCode()
    result = 31 * result + bottomText.hashCode()
    result = 31 * result + (target?.hashCode() ?: 0)
    result = 31 * result + (trackingData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AdviceCallStatusWidget(__typename=$__typename, id=$id, title=$title, description=$description, stateHeadline=$stateHeadline, adviceCallState=$adviceCallState, bottomText=$bottomText, target=$target, trackingData=$trackingData)"

  class TrackingData(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(FIELDS[0], __typename)
      // Passes the same writer to the fragment marshaller after __typename, so the fragment's
      // fields land beside __typename instead of under a nested key.
      fragments.marshaller().marshal(it)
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

    override fun toString(): String = "TrackingData(__typename=$__typename, fragments=$fragments)"

    class Fragments(
      val trackingData: TrackingDataFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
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

      override fun toString(): String = "Fragments(trackingData=$trackingData)"

      companion object {
        private val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws NullPointerException if the reader yields no fragment value, because
         * Fragments requires a non-null tracking data.
         */
        fun read(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(FIELDS[0])
              {
                TrackingDataFragment.map(it)
              }!!)
      }
    }

    companion object {
      private val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the fragment from the same reader, so both come from one
       * response object.
       */
      fun read(reader: ResponseReader): TrackingData = TrackingData(
          reader.readString(FIELDS[0])!!,
          Fragments.read(reader)
      )
    }
  }

  companion object {
    /**
     * read and marshaller both depend on these indices, so reordering entries means changing both.
     * id, description and target are custom scalars read as String. The enum entry uses response
     * key adviceCallState, while its field name is state.
     */
    private val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomScalar.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forCustomType("description", "description", null, false, CustomScalar.HTMLTEXT, null),
        ResponseField.forString("stateHeadline", "stateHeadline", null, false, null),
        ResponseField.forEnum("adviceCallState", "state", null, false, null),
        ResponseField.forString("bottomText", "bottomText", null, false, null),
        ResponseField.forCustomType("target", "target", null, true, CustomScalar.URL, null),
        ResponseField.forObject("trackingData", "trackingData", null, true, null)
    )

    /**
     * Each required field is unwrapped with !!, so a missing value throws NullPointerException;
     * target and trackingData stay nullable and are passed on as read. The state string is
     * converted to ResponseStatus through fromRawValue.
     */
    fun read(reader: ResponseReader): AdviceCallStatusWidget = AdviceCallStatusWidget(
        reader.readString(FIELDS[0])!!,
        reader.readCustomType<String>(FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(FIELDS[2])!!,
        reader.readCustomType<String>(FIELDS[3] as ResponseField.CustomTypeField)!!,
        reader.readString(FIELDS[4])!!,
        ResponseStatus.fromRawValue(reader.readString(FIELDS[5])!!),
        reader.readString(FIELDS[6])!!,
        reader.readCustomType<String>(FIELDS[7] as ResponseField.CustomTypeField),
        reader.readObject(FIELDS[8])
        {
          TrackingData.read(it)
        }
    )
  }
}
