/*
 * Returns one string read from a deeply nested path in the fetched settings.
 */
package app.text2

import app.graphql.GetSettingsQuery

fun GetSettingsQuery.Settings.getChannelName(): String {
    return this.legalContent.mineVik.adviceGateway.adviceGateway.allowedUrlPatterns.allowedUrlPatterns2
}
