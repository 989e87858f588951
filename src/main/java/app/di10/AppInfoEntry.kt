/*
 * An HTTP header whose key is userAgentName. Its value is rebuilt on every read from the screen
 * type, the Android SDK level, the app version name and the build number.
 */
package app.di10

import android.os.Build
import app.info2.AppInfo
import app.net.headers.HttpHeader
import app.display.ScreenType

class AppInfoEntry(
    private val appInfo: AppInfo,
    private val screenType: ScreenType
) : HttpHeader {
    override val value: String
        get() = "ShopApp APP / Android ${screenType.screenType} ${Build.VERSION.SDK_INT} / " +
                "${appInfo.getVersionName()} / ${appInfo.getBuildNumber()}"

    override val key: String
        get() = userAgentName
}
