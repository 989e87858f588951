/*
 * Reads the package name and version name from the PackageManager once, when the object is built,
 * and exposes them with a fixed build number and a business-app check on the package name.
 */
package app.info2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import timber.log.Timber

class AppInfo(private val context: Context) {

    companion object

    private val packageInfo: PackageInfo = loadPackageInfo(context)

    private fun loadPackageInfo(with: Context): PackageInfo {
        return with.packageManager.getPackageInfo(with.packageName, 0)
    }

    private val packageName: String = loadPackageName()

    private val buildNumber: String = "212"

    private fun loadPackageName(): String {
        return context.packageName ?: ""
    }

    /**
     * Must stay below packageInfo, because properties initialize in declaration order and moving
     * this up would read an unset packageInfo.
     */
    private val versionName: String = readVersionName(packageInfo)

    private fun readVersionName(info: PackageInfo): String {
        try {
            return info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e.toString())
        }
        return ""
    }

    fun getPackageName(): String = this.packageName

    fun getBuildNumber(): String = this.buildNumber

    fun getVersionName(): String = this.versionName

    /**
     * Substring match, so the package name only has to contain this text somewhere.
     */
    fun isBusinessApp(): Boolean = this.packageName.contains("de.braletix.app.business")
}
