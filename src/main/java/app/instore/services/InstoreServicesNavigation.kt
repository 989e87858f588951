/*
 * Navigation targets of the services screen: a section map with its data, a URL link, or nothing.
 */
package app.instore.services

import de.braletix.app.instore.ui.sectionmap.model.InstoreSectionMapData

sealed class InstoreServicesNavigation {
    data class SectionMap(val sectionMapData: InstoreSectionMapData) : InstoreServicesNavigation()
    data class Link(val url: String) : InstoreServicesNavigation()
    object Empty : InstoreServicesNavigation()
}
