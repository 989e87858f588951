package app.analytics.limits

sealed class LandeVanUiState
{
  data class LandeVanData(
      val isSingleFilter: Boolean = false,
      val selectedChip: ChipItemModel? = null,
      val singleFilterTag: String? = null,
      val list: List<AnalyticsLimits> = emptyList()): LandeVanUiState()
  // Empty is its own case, apart from LandeVanData with an empty list.
  object Empty: LandeVanUiState()
}
