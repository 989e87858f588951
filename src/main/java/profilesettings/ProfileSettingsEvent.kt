/*
 * One-off profile settings events: either dismiss the screen or open a given URL.
 */
package profilesettings

sealed class ProfileSettingsEvent {

    object Dismiss : ProfileSettingsEvent()

    data class Link(val url: String) : ProfileSettingsEvent()
}
