/*
 * Matches the action type of Flow.catch: it logs the throwable's string form and emits nothing
 * downstream.
 */
package ui

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

object CarePlanDeeplinkErrorHandler : suspend (FlowCollector<String>, Throwable) -> Unit {
  override suspend fun invoke(flowCollector: FlowCollector<String>, throwable: Throwable) {
    Logger.error(throwable.toString())
  }
}
