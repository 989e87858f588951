package app.analytics.limits

data class ChipsItemModel(
    val title: String,
    val chips: List<ChipItemModel>): AnalyticsLimits
{
  // Uses the shared default length, unlike EmptyTipsItemModel's own limit.
  override fun getLength(): Int = AnalyticsLimits.DEFAULT_LIMITS.chipsViewType
}
