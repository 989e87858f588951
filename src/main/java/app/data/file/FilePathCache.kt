/*
 * Maps download URLs to saved file paths in SharedPreferences. Each lookup is wrapped in Result,
 * so a missing entry becomes a FileFailure rather than null.
 */
package app.data.file

import android.content.SharedPreferences
import androidx.core.content.edit
import app.core.result.Result
import de.braletix.app.data.file.FileFailure

class FilePathCache(private val sharedPrefs: SharedPreferences) {

    fun putFilePath(url: String, filePath: String) {
        sharedPrefs.edit { putString(url, filePath) }
    }

    fun clearFilePaths() {
        sharedPrefs.edit { clear() }
    }

    /**
     * Casts every stored value to String, so a non-string entry in these preferences throws. An
     * empty store gives Success with an empty list.
     */
    fun getAllFilePaths(): Result<List<String>> {
        return sharedPrefs
            .all
            ?.values
            ?.map { it as String }
            ?.let { Result.Success(it) }
            ?: Result.Error(FileFailure.FilePathsNotFound)
    }

    fun getFilePath(url: String): Result<String> {
        return sharedPrefs
            .getString(url, null)
            ?.let { Result.Success(it) }
            ?: Result.Error(FileFailure.FilePathNotFound)
    }

    fun removeFilePath(url: String) {
        sharedPrefs.edit { remove(url) }
    }
}
