/*
 * Loads third-party library metadata from the JSON asset license/ThirdPartyLibs.json through
 * Moshi. It then fills each entry's licenseText from the asset in the same folder named by its
 * license field. A license file that fails to load leaves that text empty rather than failing the
 * whole list.
 */
package app.license

import app.core.result.Result as DataResult
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braletix.app.data.license.LicenseFailure
import de.braletix.app.data.license.model.ThirdPartyLib
import media.AssetReader
import timber.log.Timber

class LicenseLocalSource(
    private val moshi: Moshi,
    private val assetLoader: AssetReader,
) {

    private fun loadLicenseText(fileName: String): String {
        val licensePath = "license"

        val licenseTextResult = assetLoader.loadAsset(path = licensePath, fileName = fileName)

        // For example, "A\n\nB" becomes "A<br/><br/>B", while single newlines are kept as they
        // are.
        val licenseText = when (licenseTextResult) {
            is DataResult.Success -> {
                // Paragraph breaks become HTML line breaks
                val formatted = licenseTextResult.data.replace("\n\n", "<br/><br/>")
                formatted
            }

            is DataResult.Error -> {
                // The failure is only logged as a warning, and the caller gets an empty string.
                Timber.w("${licenseTextResult}.failure")
                ""
            }
        }

        return licenseText
    }

    suspend fun getLicenses(): DataResult<List<ThirdPartyLib>> {
        val adapter = moshi.adapter<List<ThirdPartyLib>>(
            Types.newParameterizedType(List::class.java, ThirdPartyLib::class.java)
        )

        val result = assetLoader.loadAsset(
            path = "license",
            fileName = "ThirdPartyLibs.json"
        ).flatMap<List<ThirdPartyLib>> { licensesString ->
            var success: DataResult<List<ThirdPartyLib>>? = null
            adapter.fromJson(licensesString)?.let {
                // Each library's license text comes from its own asset file
                for (thirdPartLib in it) {
                    // Texts load one at a time and are written onto the parsed objects before the
                    // list is wrapped.
                    thirdPartLib.licenseText = loadLicenseText(thirdPartLib.license)
                }
                success = DataResult.Success(it)
            }
            // If fromJson returns null, success stays null and the result becomes a
            // LicenseFailure.GetLicenses error.
            success ?: DataResult.Error(LicenseFailure.GetLicenses)
        }

        return result
    }

}
