/*
 * Builds the navigation action from the gallery to the PDF viewer. It carries the file path as the
 * "filePath" string argument, in a Bundle that is built anew each time arguments is read.
 */
package gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import app.injection2.NavigationIds

public class GalleryDirections private constructor() {
  public companion object Factory {
    public fun actionToPdfViewer(filePath: String): NavDirections = ActionGalleryToPdfViewer(filePath)
  }

  private data class ActionGalleryToPdfViewer(
    private val filePath: String,
  ) : NavDirections {
    public override val actionId: Int = NavigationIds.actionGalleryToPdfViewer

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("filePath", this.filePath)
        return result
      }
  }
}
