package imagecapture

import android.net.Uri
import progress2.ProgressViewData

/**
 * Host of an [ImageCaptureHelper]: keeps the file the camera writes into and receives the captured
 * image or the rationale to show when a permission is missing.
 */
interface ImageCaptureListener {

    var imageCaptureFile: Uri?

    fun onImageCaptured(uri: Uri)

    fun showImageCapturePermissionDialog(dialogData: ProgressViewData)
}
