package qualifier

import app.di15.appInfoQualifier
import app.tracking3.trackerQualifier
import org.koin.core.qualifier.Qualifier

/** The app info definition's qualifier (app.di15's settings qualifier). */
fun appInfoQualifier(): Qualifier = appInfoQualifier

/** The tracker of the inquiry screens (the ScreenEventTracker that their view models get). */
fun inquiryTrackerQualifier(): Qualifier = trackerQualifier
