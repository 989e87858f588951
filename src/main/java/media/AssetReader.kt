/*
 * Reads a text asset into a Result. It lists the asset folder first and returns FileNotFound when
 * the listing is null or lacks the name; otherwise it returns the whole file's text.
 */
package media

import android.content.Context
import app.core.result.Result as Result2
import de.braletix.app.core.files.ResourceLoaderFailure
import java.io.BufferedReader
import java.io.InputStreamReader

class AssetReader(private val appContext: Context) {

    fun loadAsset(path: String, fileName: String): Result2<String> {
        val (assetsManager, assetsList) = appContext.assets to appContext.assets.list(path)

        return if (assetsList?.contains(fileName) == true) {
            // use closes the reader even if readText throws.
            assetsManager.open("$path/$fileName").bufferedReader().use {
                Result2.Success(it.readText())
            }
        } else {
            Result2.Error(ResourceLoaderFailure.FileNotFound)
        }
    }
}
