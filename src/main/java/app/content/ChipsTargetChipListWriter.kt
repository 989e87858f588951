/*
 * Writes each chip in list order as an object item through the chip's own marshaller. A null list
 * writes no items.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseWriter
import app.content.ChipsContentElement.ChipsTargetChip

internal object ChipsTargetChipListWriter {
  fun write(listItems: List<ChipsTargetChip>?, listItemWriter: ResponseWriter.ListItemWriter) {
    listItems?.forEach { listItem -> listItemWriter.writeObject(listItem.marshaller) }
  }
}
