package app.content

import app.cache.request.ResponseReader

/**
 * Builds the top-level app.content.TrackingData, not the nested
 * LandeVanTodoWidget.TrackingData.
 */
internal object TrackingDataFragmentReader : (ResponseReader) -> TrackingData {
  override fun invoke(reader: ResponseReader): TrackingData = TrackingData.invoke(reader)
}
