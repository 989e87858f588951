package app.ui.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.ui.model.ScreenModel

object LinkStateHolder {
  /**
   * Defaults to null, so readers outside any provider see no content.
   */
  val state: ProvidableCompositionLocal<ScreenModel.Content?> = compositionLocalOf { null }
}
