/*
 * Binds a SelectUserInterestViewModel to a screen with a title, subtitle, progress view, list,
 * action button and an included toolbar binding. Each observed source has a local field id from 0
 * to 6, where 5 is the toolbar, and a matching dirty bit from 0x1 to 0x40. Bit 0x80 marks a new
 * view model and 0x100 a full refresh. onFieldChange, setViewModel and invalidateAll set bits and
 * lead to a rebind. executeBindings then reads and clears the flags, re-registers each LiveData it
 * reads and updates only the views whose mask matches. The toolbar binding is invalidated, given
 * the lifecycle owner and executed along with this one.
 */
package app.ui.binding10;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.StatusBarViewBinding;
import app.onboarding.di.ActionIds;
import app.di8.BR;
import app.onboarding.navigation2.SelectUserInterestViewModel;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.callback.ClickCallback;
import app.toolbar.R;
import progress.ViewItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;

public class ScreenBindingImpl extends ScreenBinding implements ClickCallback.Listener {

	private static final IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Eight slots in all: the root at slot 0 includes the toolbar layout into slot 6, and the
		// scroll view, found by id below, lands in slot 7.
		sIncludes = new IncludedLayouts(8);
		sIncludes.setIncludes(0, new String[] {"include_toolbar_default"},
				new int[] {6},
				new int[] {R.layout.include_toolbar_default});
		sViewsWithIds = new SparseIntArray();
		// The scroll view has no binding expressions, so it is located by its id to reach the
		// constructor at slot 7.
		sViewsWithIds.put(ActionIds.SCROLL_VIEW, 7);
	}
	private final ProgressView2 progressView;
	private final View.OnClickListener onClickListener;

	public ScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private ScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 7 is the number of local field ids observed, 0 to 6, matching the cases in
		// onFieldChange.
		super(bindingComponent, root, 7
				, (MaterialButton) bindings[4]
				, (MaterialTextView) bindings[2]
				, (RecyclerView) bindings[3]
				, (ConstraintLayout) bindings[0]
				, (NestedScrollView) bindings[7]
				, (MaterialTextView) bindings[1]
				, (StatusBarViewBinding) bindings[6]
		);
		this.actionButton.setTag(null);
		this.titleText.setTag(null);
		// The progress view has no public field; only this class updates it, through the state
		// LiveData.
		this.progressView = (ProgressView2) bindings[5];
		this.progressView.setTag(null);
		this.recyclerView.setTag(null);
		this.rootLayout.setTag(null);
		this.subtitleText.setTag(null);
		// Makes this the containing binding, so rebind requests from the toolbar are routed
		// through this binding.
		setContainedBinding(this.toolbar);
		setRootTag(root);
		// Source id 1 is ignored by onCallbackClick. The listener is attached to the action button
		// only on full refreshes.
		onClickListener = new ClickCallback(this, 1);
		this.invalidateAll();
	}

	/**
	 * Every bit starts set until invalidateAll(), called from the constructor, overwrites the flags with
	 * 0x100.
	 */
	private long dirtyFlags = 0xffffffffffffffffL;

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included toolbar also counts, so the screen reports pending until
		// both are bound.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x100L;
		}
		// Refreshing this screen also refreshes the toolbar, so both rebind fully on the next
		// pass.
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
		// handler only sets its dirty bit, and a true return makes the base class request a
		// rebind.
		switch (localFieldId) {
			case 0 :
				return onChangeEnabled((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeState((LiveData<ViewItem>) object, fieldId);
			case 2 :
				return onChangeProgressVisible((LiveData<Boolean>) object, fieldId);
			case 3 :
				return onChangeSubtitle((LiveData<String>) object, fieldId);
			case 4 :
				return onChangeTitle((LiveData<String>) object, fieldId);
			case 5 :
				return onChangeToolbar((StatusBarViewBinding) object, fieldId);
			case 6 :
				return onChangeLoading((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeEnabled(LiveData<Boolean> viewModelEnabled, int fieldId) {
		// LiveData changes arrive as BR._all. Any other field id is ignored and returns false, so
		// no rebind follows.
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeState(LiveData<ViewItem> viewModelState, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeProgressVisible(LiveData<Boolean> viewModelProgressVisible, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeSubtitle(LiveData<String> viewModelSubtitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeTitle(LiveData<String> viewModelTitle, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Sets bit 0x20, which no mask in executeBindings tests. A toolbar change therefore reruns
	 * this pass without updating this screen's own views.
	 */
	private boolean onChangeToolbar(StatusBarViewBinding toolbar, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
		if (fieldId == BR._all) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only BR.viewModel is accepted; other ids return false.
		if (BR.viewModel == variableId) {
			setViewModel((SelectUserInterestViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
		// The field is read once, so the null check and the call see the same model; with no model
		// the click does nothing.
		final SelectUserInterestViewModel viewModel = this.viewModel;
		boolean viewModelNonNull = (viewModel != null);
		if (viewModelNonNull) {
			viewModel.onBackClick();
		}
	}

	@Override
	public void setViewModel(SelectUserInterestViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// 0x80 is part of every read mask, so a new model re-reads and re-registers all of its
			// LiveData sources on the next pass.
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
		String viewModelTitleValue = null;
		ViewItem viewModelStateViewItem = null;
		int viewModelScrollPosition = 0;
		String viewModelSubtitleValue = null;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = false;
		boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue = false;
		// Snapshot and clear under the lock; a change during the pass sets fresh bits and requests
		// another rebind.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final SelectUserInterestViewModel viewModel = this.viewModel;

		// the toolbar flag (0x20) is left out: the toolbar binds itself
		if ((dirtyFlags & 0x1dfL) != 0) {


			// Each read runs when its own bit, a new model or a full refresh is set; for example,
			// 0x181 is 0x1 | 0x80 | 0x100.
			if (((dirtyFlags & 0x181L) != 0)) {
						// read ViewModel.Enabled
						LiveData<Boolean> viewModelEnabledLiveData = viewModel != null ? viewModel.getNextEnabled() : null;
						// Re-registering slot 0 drops the observer on any earlier LiveData and
						// observes this one, so a replaced model stops feeding values.
						updateLiveDataRegistration(0, viewModelEnabledLiveData);
						// safeUnbox turns a null LiveData or a null value into false, so the
						// button stays disabled until the value is true.
						androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);	}

			if (((dirtyFlags & 0x182L) != 0)) {
						// read ViewModel.State
						LiveData<ViewItem> viewModelStateLiveData = viewModel != null ? viewModel.getViewState() : null;
						updateLiveDataRegistration(1, viewModelStateLiveData);
						viewModelStateViewItem = viewModelStateLiveData != null ? viewModelStateLiveData.getValue() : null;	}

			// The int from getLayoutResId is not observed, so it is read only for a new model or a
			// full refresh, and it stays 0 when there is no model.
			if (((dirtyFlags & 0x180L) != 0) && viewModel != null) {
						viewModelScrollPosition = viewModel.getLayoutResId();	}

			if (((dirtyFlags & 0x184L) != 0)) {
						// getHasSubtitle fills slot 2 and drives the subtitle's visibility below.
						LiveData<Boolean> viewModelProgressVisibleLiveData = viewModel != null ? viewModel.getHasSubtitle() : null;
						updateLiveDataRegistration(2, viewModelProgressVisibleLiveData);
						androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisibleLiveData != null ? viewModelProgressVisibleLiveData.getValue() : null);	}

			if (((dirtyFlags & 0x188L) != 0)) {
						// read ViewModel.Subtitle
						LiveData<String> viewModelSubtitleLiveData = viewModel != null ? viewModel.getSubtitle() : null;
						updateLiveDataRegistration(3, viewModelSubtitleLiveData);
						viewModelSubtitleValue = viewModelSubtitleLiveData != null ? viewModelSubtitleLiveData.getValue() : null;	}

			if (((dirtyFlags & 0x190L) != 0)) {
						// read ViewModel.Title
						LiveData<String> viewModelTitleLiveData = viewModel != null ? viewModel.getHeadline() : null;
						updateLiveDataRegistration(4, viewModelTitleLiveData);
						viewModelTitleValue = viewModelTitleLiveData != null ? viewModelTitleLiveData.getValue() : null;	}

			if (((dirtyFlags & 0x1c0L) != 0)) {
						// isMultiple fills slot 6 and drives the action button's visibility.
						LiveData<Boolean> viewModelLoadingLiveData = viewModel != null ? viewModel.isMultiple() : null;
						updateLiveDataRegistration(6, viewModelLoadingLiveData);
						androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);	}
		}
		if ((dirtyFlags & 0x181L) != 0) {

			this.actionButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnabledGetValue);
		}
		// The listener needs attaching only on full refreshes, because it reads this.viewModel
		// when clicked.
		if ((dirtyFlags & 0x100L) != 0) {

			this.actionButton.setOnClickListener(onClickListener);
		}
		// For example, a change to the isMultiple LiveData sets only 0x40. The pass re-reads slot
		// 6 and updates just this visibility, skipping the title, progress and subtitle.
		if ((dirtyFlags & 0x1c0L) != 0) {

			ViewBindingsKt.setVisible(this.actionButton, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue);
		}
		if ((dirtyFlags & 0x190L) != 0) {

			TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
		}
		if ((dirtyFlags & 0x182L) != 0) {

			ProgressBindings.bindProgress(this.progressView, viewModelStateViewItem);
		}
		// Scrolls the list to the int read above, which is 0 without a model.
		if ((dirtyFlags & 0x180L) != 0) {

			RecyclerBindings.scrollToPosition(this.recyclerView, viewModelScrollPosition);
		}
		if ((dirtyFlags & 0x188L) != 0) {

			TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleValue);
		}
		if ((dirtyFlags & 0x184L) != 0) {

			ViewBindingsKt.setVisible(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibleGetValue);
		}
		// Runs the toolbar's pending bindings in the same pass, after this screen's views are
		// updated.
		ViewDataBinding.executeBindingsOn(toolbar);
	}
}
