package app.content

import n7.q_2
import app.cache.request.n_2
import app.cache.request.o_2
import app.cache.request.p_2

/**
 * Only __typename and preDecimals are required; the other four fields are flagged nullable and may
 * be absent.
 */
data class FormattedPrice(
  val __typename: String,
  val preDecimals: String,
  val decimalSeparator: String?,
  val decimals: String?,
  val currency: String?,
  val disclaimerSymbols: String?,
) {
  fun marshaller(): n_2 = object : n_2 {
    override fun a(writer: p_2) {
      writer.e(responseFields[0], __typename)
      writer.e(responseFields[1], preDecimals)
      writer.e(responseFields[2], decimalSeparator)
      writer.e(responseFields[3], decimals)
      writer.e(responseFields[4], currency)
      writer.e(responseFields[5], disclaimerSymbols)
    }
  }

  companion object {
    private val responseFields: Array<q_2> = arrayOf(
        q_2.g.i("__typename", "__typename", null, false, null),
        q_2.g.i("preDecimals", "preDecimals", null, false, null),
        q_2.g.i("decimalSeparator", "decimalSeparator", null, true, null),
        q_2.g.i("decimals", "decimals", null, true, null),
        q_2.g.i("currency", "currency", null, true, null),
        q_2.g.i("disclaimerSymbols", "disclaimerSymbols", null, true, null)
        )

    /**
     * Arguments follow responseFields indices 0–5; the two !! throw on a missing required field,
     * and nullable fields pass null through.
     */
    fun parse(reader: o_2): FormattedPrice = FormattedPrice(
      reader.k(responseFields[0])!!,
      reader.k(responseFields[1])!!,
      reader.k(responseFields[2]),
      reader.k(responseFields[3]),
      reader.k(responseFields[4]),
      reader.k(responseFields[5]))
  }
}
