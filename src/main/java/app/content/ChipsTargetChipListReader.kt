/*
 * Reads one entry of the chips array by passing its object reader to ChipsTargetChipReader, which
 * builds the ChipsTargetChip.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ChipsContentElement.ChipsTargetChip

internal object ChipsTargetChipListReader : Function1<ResponseReader.ListItemReader, ChipsTargetChip> {
  override operator fun invoke(listItemReader: ResponseReader.ListItemReader) = listItemReader.readObject(ChipsTargetChipReader)
}
