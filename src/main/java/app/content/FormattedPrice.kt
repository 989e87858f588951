/*
 * Converts a price split into a pre-decimal part, separator, decimals, currency and disclaimer
 * symbols between Apollo's ResponseReader and ResponseWriter. Both directions walk responseFields
 * by index.
 */
package app.content

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FormattedPrice(
  val __typename: String,
  val preDecimals: String,
  val decimalSeparator: String?,
  val decimals: String?,
  val currency: String?,
  val disclaimerSymbols: String?,
) {
  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(responseFields[0], __typename)
      writer.writeString(responseFields[1], preDecimals)
      // Nullable values are handed to the writer as they are, so a missing separator is written as
      // null.
      writer.writeString(responseFields[2], decimalSeparator)
      writer.writeString(responseFields[3], decimals)
      writer.writeString(responseFields[4], currency)
      writer.writeString(responseFields[5], disclaimerSymbols)
    }
  }

  companion object {
    /**
     * Only __typename and preDecimals are required. The other four entries pass true as the
     * optional flag.
     */
    private val responseFields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("preDecimals", "preDecimals", null, false, null),
        ResponseField.forString("decimalSeparator", "decimalSeparator", null, true, null),
        ResponseField.forString("decimals", "decimals", null, true, null),
        ResponseField.forString("currency", "currency", null, true, null),
        ResponseField.forString("disclaimerSymbols", "disclaimerSymbols", null, true, null)
        )

    /**
     * The !! on the first two reads throws if they are absent. For example, a response with only
     * preDecimals "5" yields null decimalSeparator, decimals, currency and disclaimerSymbols.
     */
    fun parse(reader: ResponseReader): FormattedPrice = FormattedPrice(
      reader.readString(responseFields[0])!!,
      reader.readString(responseFields[1])!!,
      reader.readString(responseFields[2]),
      reader.readString(responseFields[3]),
      reader.readString(responseFields[4]),
      reader.readString(responseFields[5]))
  }
}
