/*
 * Obtains camera and storage permissions, creates an empty image entry through the media store
 * writer, and has the system camera write its picture there. captureImage starts the flow. When
 * permissions are missing, the host routes the permission result to requestCameraAccess, which
 * retries captureImage or may show a rationale. The pending Uri sits in listener.imageCaptureFile
 * from creation until onActivityResult reports it on success or deletes it on cancel, then clears
 * it.
 */
package imagecapture

import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.coroutines.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaStoreWriter
import permissionmessages.PermissionMessages
import permissionmessages.PermissionMessagesDefaults
import app.permissions.PermissionChecker
import progress2.ProgressViewData
import requestcodes.RequestCodes

/**
 * Requests all necessary permissions and triggers Camera capturing an image.
 * Creates an empty file as storage and triggers Camera to place the captured image
 * into the created file.
 */
internal class ImageCaptureHelper(
    private val fileHandler: MediaStoreWriter,
    private val listener: ImageCaptureListener
) {

    private val permissionManager by lazy {
        PermissionChecker(
            listOf(
                WRITE_EXTERNAL_STORAGE,
                CAMERA
            ),
            requestCode()
        )
    }

    /**
     * File creation runs on the IO dispatcher, and the camera starts only if the writer returned a
     * non-null Uri; a null result is stored and nothing is launched.
     */
    private suspend fun createImageFile(fragment: Fragment) {
        listener.imageCaptureFile = withContext(AppDispatchers.IO) {
            fileHandler.createEmptyImage()
        }
        listener.imageCaptureFile?.let { launchCameraIntent(fragment, it) }
    }

    private fun launchCameraIntent(fragment: Fragment, pictureUri: Uri): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera starts only when some activity can handle the capture action; otherwise the
        // intent is built but never launched.
        if (takePictureIntent.resolveActivity(fragment.requireActivity().packageManager) != null) {
            // Specify the file storage so Camera will directly place the captured
            // picture at the expected destination without strip it down.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
            fragment.startActivityForResult(
                takePictureIntent,
                captureRequestCode
            )
        }
        return takePictureIntent
    }

    fun captureImage(fragment: Fragment) {
        // A false result skips capture here, so capture then happens only through the onGranted
        // callback in requestCameraAccess, which calls this method again.
        val permissionGranted = permissionManager.requestMissingPermissions(fragment)

        if (permissionGranted) {
            fragment.lifecycleScope.launch {
                createImageFile(fragment)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode != captureRequestCode) return
        // A result code other than OK or CANCELED neither reports nor deletes the file, yet the
        // reference is still cleared below.
        when (resultCode) {
            Activity.RESULT_OK ->
                listener.imageCaptureFile?.let {
                    listener.onImageCaptured(it)
                }
            Activity.RESULT_CANCELED -> deleteTempFile()
        }
        // Clearing after each capture result stops a later result from reporting or deleting a
        // stale Uri.
        listener.imageCaptureFile = null
    }

    private fun deleteTempFile() {
        listener.imageCaptureFile?.let { fileHandler.deleteFiles(it) }
    }

    /**
     * Does nothing when the fragment has no context, so a detached fragment drops the permission
     * result.
     */
    fun requestCameraAccess(
        fragment: Fragment,
        requestCode: Int,
        messages: PermissionMessages? = null
    ) {
        fragment.context?.let {
            permissionManager.onRequestPermissionsResult(
                context = it,
                requestCode = requestCode,
                onGranted = { captureImage(fragment) },
                onDenied = { missingPermissions ->
                    notifyPermissionsMissing(
                        fragment,
                        missingPermissions,
                        messages
                    )
                }
            )
        }
    }

    private fun notifyPermissionsMissing(
        fragment: Fragment,
        missingPermissions: List<String>,
        messages: PermissionMessages?
    ) {
        if (permissionManager.shouldShowRationale(fragment)) {
            // The first missing permission alone picks the message, and first() needs the list to
            // be non-empty.
            resolveRationale(missingPermissions.first(), messages).let {
                listener.showImageCapturePermissionDialog(it)
            }
        }
    }

    private fun resolveRationale(
        missingPermission: String,
        messages: PermissionMessages?
    ): ProgressViewData {
        // For example, CAMERA with null messages gives the default camera messages, and
        // WRITE_EXTERNAL_STORAGE gives the fallback; a null from a supplied messages object also
        // falls back to the defaults.
        return when (missingPermission) {
            CAMERA -> messages?.cameraMessages() ?: PermissionMessagesDefaults.cameraMessages()
            else -> messages?.fallbackMessages() ?: PermissionMessagesDefaults.fallbackMessages()
        }
    }

    companion object {
        /**
         * Both codes are drawn once when the companion is initialised, so every helper instance
         * shares the same values.
         */
        private val permissionRequestCode = RequestCodes.next()
        private val captureRequestCode = RequestCodes.next()

        fun requestCode(): Int {
            return permissionRequestCode
        }
    }
}
