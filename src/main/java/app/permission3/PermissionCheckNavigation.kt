/*
 * Outcomes the permission check view model emits: Idle, Finish, or a Referrer or Link carrying a
 * URL.
 */
package app.permission3

sealed class PermissionCheckNavigation {
    object Idle : PermissionCheckNavigation()
    object Finish : PermissionCheckNavigation()
    data class Referrer(val url: String) : PermissionCheckNavigation()
    data class Link(val url: String) : PermissionCheckNavigation()
}
