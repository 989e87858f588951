package bonus.booklet.ui

/**
 * One-off navigation that [TorviRixViewModel] asks the hosting screen to carry out.
 */
interface TorviRixNavigation {

    object Close : TorviRixNavigation

    data class Url(val url: String) : TorviRixNavigation
}
