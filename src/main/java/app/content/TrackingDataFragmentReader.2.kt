package app.content

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the top-level app.content.TrackingData, not the nested
 * LandeVanTodoWidget.TrackingData.
 */
internal object TrackingDataFragmentReader : (ResponseReader) -> TrackingData {
  override fun invoke(reader: ResponseReader): TrackingData = TrackingData.invoke(reader)
}
