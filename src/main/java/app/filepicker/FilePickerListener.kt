package app.filepicker

import android.net.Uri
import progress2.ProgressViewData

/**
 * Host of a [FilePicker]: receives the picked file or the rationale to show when the storage
 * permission is missing.
 */
interface FilePickerListener {

    fun onFilePicked(uri: Uri)

    fun showFilePickerPermissionDialog(dialogData: ProgressViewData)
}
