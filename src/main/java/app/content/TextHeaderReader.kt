/*
 * Adapts TextHeader.map to a function so that readObject can build the chips element's header.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ChipsContentElement.TextHeader

internal object TextHeaderReader : Function1<ResponseReader, TextHeader> {
  override operator fun invoke(reader: ResponseReader) = TextHeader.map(reader)
}
