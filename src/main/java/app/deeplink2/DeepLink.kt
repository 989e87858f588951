package app.deeplink2

/**
 * Targets a deep link can resolve to; Dismiss and Home carry no data.
 */
sealed class DeepLink {
  data class Link(val url: String) : DeepLink()
  data class Shop(val url: String) : DeepLink()

  data class PermissionCheck(val encodedReferrer: String, val trackingPrefix: String) : DeepLink()

  object Dismiss : DeepLink()
  object Home : DeepLink()
}
