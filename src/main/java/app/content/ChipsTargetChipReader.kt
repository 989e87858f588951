/*
 * Adapts ChipsTargetChip.map to the function type that ResponseReader expects for nested objects.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ChipsContentElement.ChipsTargetChip

internal object ChipsTargetChipReader : Function1<ResponseReader, ChipsTargetChip> {
  override operator fun invoke(reader: ResponseReader) = ChipsTargetChip.map(reader)
}
