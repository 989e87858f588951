package app.deeplink2

/**
 * Targets a deep link can resolve to; OpenProfile and OpenNotifications carry no data.
 */
sealed class DeepLink {
  data class Link(val url: String) : DeepLink()
  data class Shop(val url: String) : DeepLink()

  data class PermissionCheck(val encodedReferrer: String, val trackingPrefix: String) : DeepLink()

  object OpenProfile : DeepLink()
  object OpenNotifications : DeepLink()
}
