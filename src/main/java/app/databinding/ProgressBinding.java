/*
 * Binds the PDF viewer screen: a ProgressView2 follows the view model's state LiveData, the
 * RecyclerView is updated from its file path LiveData, and an included toolbar binding runs as a
 * child. Dirty bits are 1 for progress data, 2 for the toolbar, 4 for title data, 8 for the view
 * model and 16 for full invalidation. onFieldChange sets the data bits when an observed value
 * changes, setViewModel sets bit 8, and executeBindings consumes them to re-register observers and
 * push values. hasPendingBindings, invalidateAll and setLifecycleOwner also forward to the toolbar
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.injection2.BindingVariables;
import callbacks.PdfViewerViewModel;
import di.LayoutIds;
import progress.ViewItem;

public class ProgressBinding extends RecyclerBinding {
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	private final ProgressView2 progressView;
	private long dirtyFlags;

	public ProgressBinding(DataBindingComponent component, View root) {
		// Four slots: 0 is the content layout, 1 the recycler, 2 the progress view and 3 the
		// toolbar placed through the includes table.
		this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
	}

	private ProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Three observed local fields: slot 0 is the progress LiveData, 1 the toolbar and 2 the
		// title LiveData, matching the cases in onFieldChange.
		super(component, root, 3, (RecyclerView)bindings[1], (ConstraintLayout)bindings[0], (StatusBarViewBinding)bindings[3]);
		this.dirtyFlags = -1L;
		this.progressView = (ProgressView2)bindings[2];
		this.progressView.setTag((Object)null);
		this.recyclerView.setTag((Object)null);
		this.contentLayout.setTag((Object)null);
		// Makes this binding the toolbar's container, so the toolbar's rebind requests go through
		// this binding.
		this.setContainedBinding(this.toolbarBinding);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(this.dirtyFlags != 0L) {
				return true;
			}
		}

		// Even with no dirty bits here, a pending toolbar change still counts as pending.
		return this.toolbarBinding.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 16 is in both masks 25 and 28, so one full invalidation refreshes both progress
			// and the recycler.
			this.dirtyFlags = 16L;
		}

		this.toolbarBinding.invalidateAll();
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		case 0:
			return this.onProgressChange((LiveData)object, fieldId);
		case 1:
			return this.onToolbarChange((StatusBarViewBinding)object, fieldId);
		case 2:
			return this.onTitleChange((LiveData)object, fieldId);
		default:
			return false;
		}
	}

	private boolean onToolbarChange(StatusBarViewBinding toolbar, int fieldId) {
		// Only the whole-observable field id marks the toolbar dirty; any other id returns false
		// as unhandled.
		if(fieldId == BindingVariables.observable) {
			synchronized(this) {
				this.dirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onTitleChange(LiveData<String> title, int fieldId) {
		if(fieldId == BindingVariables.observable) {
			synchronized(this) {
				this.dirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onProgressChange(LiveData<ViewItem> progress, int fieldId) {
		if(fieldId == BindingVariables.observable) {
			synchronized(this) {
				this.dirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		this.toolbarBinding.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		if(BindingVariables.viewModel == variableId) {
			this.setViewModel((PdfViewerViewModel)variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public void setViewModel(PdfViewerViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 8 is in both masks 25 and 28, so a new view model refetches both LiveData
			// sources.
			this.dirtyFlags |= 8L;
		}

		this.notifyPropertyChanged(BindingVariables.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		PdfViewerViewModel model = this.viewModel;
		ViewItem progress = null;
		String title = null;
		// Mask 29 = 16|8|4|1 skips the lookups when only the toolbar bit 2 is set.
		if((29L & dirty) != 0L) {
			// Mask 25 = 16|8|1 refetches progress on full invalidation, a new model or a progress
			// change. For example, dirty 4 gives 4 & 25 = 0, so this step is skipped.
			if((25L & dirty) != 0L) {
				LiveData<ViewItem> progressData = null;
				if(model != null) {
					progressData = model.getState();
				}

				// Moves the slot 0 observer to the current LiveData so later changes reach
				// onProgressChange; passing null removes it.
				this.updateLiveDataRegistration(0, progressData);
				if(progressData != null) {
					// Takes the current value now, which is null if the LiveData holds no value
					// yet.
					progress = progressData.getValue();
				}
			}

			// Mask 28 = 16|8|4 reloads the title on full invalidation, a new model or a title
			// change.
			if((28L & dirty) != 0L) {
				LiveData<String> titleData = null;
				if(model != null) {
					titleData = model.getFilePath();
				}

				// Slot 2 matches case 2 in onFieldChange, so path changes are routed to
				// onTitleChange.
				this.updateLiveDataRegistration(2, titleData);
				if(titleData != null) {
					title = titleData.getValue();
				}
			}
		}

		if((25L & dirty) != 0L) {
			ProgressBindings.bindProgress(this.progressView, progress);
		}

		if((dirty & 28L) != 0L) {
			// The file path string passed here is null when there is no model or no value yet.
			RecyclerBindings.updateItems(this.recyclerView, title);
		}

		// Runs the toolbar's pending bindings in this pass, whatever the local dirty bits are.
		ViewDataBinding.executeBindingsOn(this.toolbarBinding);
	}

	static {
		viewsWithIds = null;
		includes = new ViewDataBinding.IncludedLayouts(4);
		// The root at index 0 includes the default toolbar layout, which is mapped into bindings
		// slot 3.
		includes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{3}, new int[]{LayoutIds.toolbarDefaultLayout});
	}
}
