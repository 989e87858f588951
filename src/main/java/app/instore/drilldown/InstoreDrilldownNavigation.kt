package app.instore.drilldown

import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData

/**
 * Where the in-store drilldown goes next: back, a further drilldown, the section map, a web search
 * or a link.
 */
sealed class InstoreDrilldownNavigation {
    object AvailableSlots : InstoreDrilldownNavigation()
    data class ShowIntention(val drilldownIntention: DrilldownIntention) : InstoreDrilldownNavigation()
    data class ShowSectionMap(val value: InstoreSectionMapData) : InstoreDrilldownNavigation()
    data class ShowSearch(val value: String) : InstoreDrilldownNavigation()
    data class OpenUrl(val value: String) : InstoreDrilldownNavigation()
}
