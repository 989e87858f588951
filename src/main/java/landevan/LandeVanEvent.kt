package landevan

/** One-off navigation of the care calendar screen. */
sealed class LandeVanEvent {
    object Close : LandeVanEvent()
    object NavigateUp : LandeVanEvent()
    object OpenTips : LandeVanEvent()
    data class OpenUrl(val url: String) : LandeVanEvent()
    data class OpenExpertInquiry(val subject: String, val source: String) : LandeVanEvent()
}
