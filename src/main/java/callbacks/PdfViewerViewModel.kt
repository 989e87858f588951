/*
 * Backs the PDF viewer screen. It exposes the fixed file path, a screen state that starts empty,
 * and one-off events. When the adapter reports a failure through onDone, the state switches to a
 * screen that ScreenFactory builds from this model. Dismiss clicks pass through the click throttle
 * and become a Close event.
 */
package callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.throttle.ThrottledInvoker
import app.ui2.ScreenFactory
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel
import progress.ProgressButtonItemModel
import progress.ViewItem

internal class PdfViewerViewModel(
    private val clickFilter: ThrottledInvoker,
    filePath: String,
) : ViewModel(), ProgressButtonItemModel, Callback {

    val filePath: LiveData<String> = MutableLiveData(filePath)

    private val mutableState = MutableLiveData<ViewItem>(ViewItem.EmptyItem)
    val state: LiveData<ViewItem> = mutableState

    private val mutableEvents = SingleLiveEvent<ViewerEvent>()
    val events: LiveData<ViewerEvent> = mutableEvents

    /**
     * URL and button clicks from the failure screen are ignored.
     */
    override fun onUrlClick(url: String) = Unit

    override fun onClick(button: ProgressView2ItemModel.Button) = Unit

    fun onDismissClick() {
        clickFilter.invokeThrottled { mutableEvents.setValue(ViewerEvent.Close) }
    }

    override fun onDone() {
        mutableState.setValue(ScreenFactory.create(this))
    }
}
