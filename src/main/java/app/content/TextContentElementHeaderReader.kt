/*
 * Lets readFragment build a TextContentElementHeader by passing the reader on to its map function.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader

internal object TextContentElementHeaderReader : Function1<ResponseReader, TextContentElementHeader> {
  override operator fun invoke(reader: ResponseReader) = TextContentElementHeader.map(reader)
}
