/*
 * A closed set of Failure singletons that carry no data, so a `when` over EvvoLia outcomes can
 * cover every case.
 */
package de.braletix.app.data.evvolia

import app.core.result.Failure

sealed class EvvoLiaFailure : Failure() {
    object EvvoLia : EvvoLiaFailure()
    object EvvoLiaSelection : EvvoLiaFailure()
    object EvvoLiaOptions : EvvoLiaFailure()
    object NoNextEvvoLiaStep : EvvoLiaFailure()
}
