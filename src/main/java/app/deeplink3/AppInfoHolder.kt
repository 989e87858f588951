/*
 * Declares a class constructed from an AppInfo, with no members.
 */
package app.deeplink3

import app.info2.AppInfo

class AppInfoHolder(appInfo: AppInfo)
