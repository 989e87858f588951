/*
 * Loads one instruction for the screen and exposes its title, list items and a view state as
 * LiveData. Construction starts the fetch, which shows progress and runs the fetcher on the IO
 * dispatcher. Back in viewModelScope, it then either sets the title and items and clears the
 * state, or logs the failure and shows the default error state. Back, retry and link taps all pass
 * through the throttled invoker, and back and link taps become one-shot events.
 */
package instruction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AppDispatchers
import app.instructions.InstructionItemsMapper
import app.instructions2.InstructionStepItem
import app.throttle.ThrottledInvoker
import coupon.data.CouponFetcher
import de.braletix.app.data.graphql.type.LegitimationMethod
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.UrlClickListener
import app.livedata.SingleLiveEvent
import progress.ProgressButtonItemModel
import progress.ViewItem
import progress.ViewStateFactory
import timber.log.Timber

class InstructionViewModel(
   private val instructionKey: String,
   private val clickFilter: ThrottledInvoker,
   private val getInstruction: CouponFetcher,
   private val mapInstructionItems: InstructionItemsMapper,
) : ViewModel(), UrlClickListener, ProgressButtonItemModel {

   private val actionEvent = SingleLiveEvent<InstructionEvent>()
   val action: LiveData<InstructionEvent> = actionEvent

   private val mutableTitle: MutableLiveData<String> = MutableLiveData()
   val title: LiveData<String> = mutableTitle

   private val mutableItems: MutableLiveData<List<InstructionStepItem>> =
      MutableLiveData(emptyList())
   val items: LiveData<List<InstructionStepItem>> = mutableItems

   private val mutableState: MutableLiveData<ViewItem> =
      MutableLiveData(ViewItem.ProgressItem())
   val state: LiveData<ViewItem> = mutableState

   init {
      fetchInstruction()
   }

   private fun fetchInstruction() {
      // Progress is set again here so that a retry from the error state shows loading while the
      // new request runs.
      mutableState.value = ViewItem.ProgressItem()
      viewModelScope.launch {
         withContext(AppDispatchers.io) {
            getInstruction.fetchCoupon(
               legitimationMethod = LegitimationMethod.fromRawValue(instructionKey)
            )
         }.onSuccess {
            mutableTitle.value = it.title
            mutableItems.value = mapInstructionItems.mapInstructions(
               instruction = it,
               urlClickListener = this@InstructionViewModel
            )
            mutableState.value = ViewItem.EmptyItem
         }.onError {
            Timber.e(it.toString())
            mutableState.value = ViewStateFactory.createDefaultErrorState(this@InstructionViewModel)
         }
      }
   }

   fun onBackClick() {
      clickFilter.invokeThrottled {
         actionEvent.value = InstructionEvent.Empty
      }
   }

   override fun onClick(button: Button) {
      clickFilter.invokeThrottled {
         // Taps are ignored unless the current state is an interaction item, such as the error
         // state.
         val interactionItem = (state.value as? ViewItem.InteractionItem) ?: return@invokeThrottled
         // only the default error state offers a retry
         when (interactionItem.interactionTag) {
            "default_error_state" -> {
               fetchInstruction()
            }
         }
      }
   }

   override fun onUrlClick(url: String) {
      clickFilter.invokeThrottled {
         actionEvent.value = InstructionEvent.Link(url)
      }
   }
}
