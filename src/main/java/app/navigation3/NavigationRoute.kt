/*
 * A closed set of navigation routes with two object cases: placeholder and fallback.
 */
package app.navigation3

public sealed class NavigationRoute {
    public object PlaceholderRoute : NavigationRoute()

    public object FallbackRoute : NavigationRoute()
}
