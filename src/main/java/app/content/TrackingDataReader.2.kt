package app.content

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function-type adapter used by readObject for the nullable trackingData field.
 */
internal object TrackingDataReader : (ResponseReader) -> LandeVanTodoWidget.TrackingData
    {
  override fun invoke(reader: ResponseReader): LandeVanTodoWidget.TrackingData {
    return LandeVanTodoWidget.TrackingData.invoke(reader)
  }
}
