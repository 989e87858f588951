package activitystate

import androidx.lifecycle.Lifecycle
import kotlin.reflect.KClass

/**
 * The lifecycle states of the live instances of an activity class.
 */
interface ActivityStateSource {
    fun <T : Any> getStates(activity: KClass<T>): List<Lifecycle.State>
}
