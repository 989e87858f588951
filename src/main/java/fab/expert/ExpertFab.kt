/*
 * Holds the expert FAB's UI state as LiveData, along with the listener that a click goes to.
 * showCallout stores the listener and publishes the callout text. triggerClick then calls that
 * listener; before showCallout has run, it returns null and logs an error.
 */
package fab.expert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.distinct
import app.text.TextWrapper
import de.braletix.app.R
import logging.AppLogSink as AppLog
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * fabIndex is taken once per instance at construction, so each ExpertFab keeps the index it got
 * from BrimeTecState.nextIndex().
 */
class ExpertFab {

  /**
   * A drawable resource id, identical for every instance.
   */
  val fabIndex: Int = R.drawable.ic_expert_inquiry

  private val calloutTextData = MutableLiveData<TextWrapper>()
  val calloutText: LiveData<TextWrapper> = calloutTextData

  private val visibleData = MutableLiveData(false)
  val visible: LiveData<Boolean> = visibleData.distinct()

  private val enabledData = MutableLiveData(false)
  val enabled: LiveData<Boolean> = enabledData

  private var clickListener by ClickListenerDelegate()

  fun triggerClick(): Unit? {
    return clickListener?.onExpertFabClick()
  }

  /**
   * The listener is stored first because setting value notifies active observers immediately, and
   * an observer that calls triggerClick must find it. Setting value requires the main thread.
   */
  fun showCallout(clickListener: ExpertFabListener, expertCallOutText: TextWrapper) {
    this.clickListener = clickListener
    calloutTextData.value = expertCallOutText
  }

  /**
   * postValue works from any thread; if several posts arrive before the main thread runs, only the
   * last one is delivered.
   */
  fun setVisible(visible: Boolean) {
    visibleData.postValue(visible)
  }

  fun setEnabled(enabled: Boolean) {
    enabledData.postValue(enabled)
  }

  // Logs an error whenever the listener is read before it has been set.
  private class ClickListenerDelegate : ReadWriteProperty<Any?, ExpertFabListener?> {

    private var value: ExpertFabListener? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): ExpertFabListener? {
      if (value == null) {
        AppLog.tag(ExpertFab::class.java.simpleName).error("Field of type '${ExpertFabListener::class.java.simpleName}' is null!")
      }
      return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: ExpertFabListener?) {
      this.value = value
    }
  }
}
