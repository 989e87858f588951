/*
 * Lets a fragment pick a file through the system content chooser, gated on read-storage
 * permission, and passes the chosen content URI to the listener. pickFile hands the caller's
 * request code to the permission checker with two callbacks: one launches the chooser, the other
 * may show a rationale dialog. launchFilePicker starts the chooser under its own request code. The
 * host must forward its activity results to onActivityResult for the URI to reach onFilePicked.
 * Both request codes live in the companion, so every instance uses the same values.
 */
package app.filepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.permissions.PermissionChecker
import de.braletix.app.data.mimetype.MimeType
import progress.ProgressDefaults
import progress.ProgressOptions
import requestcodes.RequestCodes

class FilePicker(private val listener: FilePickerListener) {
    private val permissionHelper: PermissionChecker by lazy {
        PermissionChecker(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
    }

    fun pickFile(
        fragment: Fragment,
        requestCode: Int,
        progressOptions: ProgressOptions? = null,
        mimeTypes: List<MimeType> = MimeType.getAttachmentTypes()
    ) {
        // With no attached context nothing happens and neither callback runs.
        fragment.context?.let { context ->
            permissionHelper.onRequestPermissionsResult(context, requestCode,
                {
                    launchFilePicker(fragment, mimeTypes)
                }, {
                    showPermissionRationale(fragment, progressOptions)
                })
        }
    }

    fun launchFilePicker(fragment: Fragment, mimeTypes: List<MimeType> = MimeType.getAttachmentTypes()) {
        if (permissionHelper.requestMissingPermissions(fragment)) {
            val pickFileIntent = Intent(Intent.ACTION_GET_CONTENT)
            val mimeTypesStrings = mimeTypes.map { it.value }
            // The wildcard type admits any file, and EXTRA_MIME_TYPES then narrows the chooser to
            // the listed types.
            pickFileIntent.type = "*/*"
            pickFileIntent.putExtra(
                Intent.EXTRA_MIME_TYPES, mimeTypesStrings.toTypedArray()
            )
            fragment.startActivityForResult(pickFileIntent, fileRequestCode)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Results for other request codes are ignored; a cancelled result or one without a URI
            // produces no callback.
            requestCode != fileRequestCode -> return
            resultCode == Activity.RESULT_OK -> {
                val selectedFile = data?.data
                if (selectedFile != null) {
                    listener.onFilePicked(selectedFile)
                }
            }
        }
    }

    private fun showPermissionRationale(fragment: Fragment, progressOptions: ProgressOptions?) {
        if (permissionHelper.shouldShowRationale(fragment)) {
            val progressViewData =
                progressOptions?.progressData ?: ProgressDefaults.defaultData()
            listener.showFilePickerPermissionDialog(progressViewData)
        }
    }

    companion object {
        val permissionRequestCode: Int = RequestCodes.getFilePickerRequest()
        private val fileRequestCode: Int = RequestCodes.getFilePickerRequest()
    }
}
