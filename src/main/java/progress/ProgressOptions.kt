package progress

import progress2.ProgressViewData

/** Options of a progress or rationale dialog; [progressData] replaces the default content. */
data class ProgressOptions(val progressData: ProgressViewData? = null)
