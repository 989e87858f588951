/*
 * Builds the top-level app.content TrackingData fragment from a reader through its map.
 */
package app.content

import com.apollographql.apollo.api.internal.ResponseReader

internal object TrackingDataFragmentReader : Function1<ResponseReader, TrackingData> {
  override operator fun invoke(reader: ResponseReader) = TrackingData.map(reader)
}
