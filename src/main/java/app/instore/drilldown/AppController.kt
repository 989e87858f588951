package app.instore.drilldown

import de.braletix.app.domain.instore.intention.DrilldownIntention
import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData

/**
 * Where the in-store drilldown goes next: back, a further drilldown, the section map, a web search
 * or a link.
 */
sealed class AppController {
    object AvailableSlots : AppController()
    data class ShowIntention(val drilldownIntention: DrilldownIntention) : AppController()
    data class ShowSectionMap(val value: InstoreSectionMapData) : AppController()
    data class ShowSearch(val value: String) : AppController()
    data class OpenUrl(val value: String) : AppController()
}
