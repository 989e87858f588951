package app.content

import com.apollographql.apollo.api.internal.ResponseReader
import app.content.ChipsContentElement.TrackingData

/**
 * Adapter so that readObject can build the optional trackingData object of a chips element.
 */
internal object TrackingDataReader : Function1<ResponseReader, TrackingData> {
  override operator fun invoke(reader: ResponseReader) = TrackingData.map(reader)
}
