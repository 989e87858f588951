/*
 * Plants the Koin-provided analytics tree in Timber, so Koin must already be running.
 */
package app.startup

import android.app.Application
import app.di15.ServiceKeys
import logging2.AnalyticsLogTree
import org.koin.android.ext.android.get
import timber.log.Timber

fun Application.startKoin() {
  Timber.plant(get<AnalyticsLogTree>(qualifier = ServiceKeys.analyticsLogTreeQualifier))
}
