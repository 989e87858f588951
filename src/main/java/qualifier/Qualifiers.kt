package qualifier

import app.di15.settingsQualifier
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The app info definition's qualifier (app.di15's settings qualifier). */
fun appInfoQualifier(): Qualifier = settingsQualifier

/** Names the tracker of the inquiry screens. */
fun inquiryTrackerQualifier(): Qualifier = named("inquiryTracker")
