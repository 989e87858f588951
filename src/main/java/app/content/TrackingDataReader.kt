/*
 * Holds two readers for different TrackingData types. ChipsTrackingDataReader builds the type
 * nested in ChipsContentElement, while TrackingDataReader builds LandeVanTodoWidget.TrackingData
 * by calling that type's invoke with the reader.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ChipsContentElement.TrackingData

internal object ChipsTrackingDataReader : Function1<ResponseReader, TrackingData> {
  override operator fun invoke(reader: ResponseReader) = TrackingData.map(reader)
}

internal object TrackingDataReader : (ResponseReader) -> LandeVanTodoWidget.TrackingData
    {
  override fun invoke(reader: ResponseReader): LandeVanTodoWidget.TrackingData {
    return LandeVanTodoWidget.TrackingData.invoke(reader)
  }
}
