package deeplink

/**
 * An activity that opens deep links inside its own navigation.
 */
interface DeepLinkNavigator {
    fun navigateTo(deepLink: String)

    fun popUpTo(deepLink: String, inclusive: Boolean)
}
