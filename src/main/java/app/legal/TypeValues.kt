package app.legal

import de.braletix.app.data.graphql.type.Month

/**
 * Alle Monatswerte ohne den Wert "Unbekannt".
 */
fun Month.Companion.selectableValues() =
    Month.values().toMutableList().apply {
        // Only UNKNOWN__ is dropped, so it is never offered for selection.
        remove(Month.UNKNOWN__)
    }
