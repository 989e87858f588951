/*
 * Pushes a StepsHeadlineItemModel's headline into the frame's text view. setViewModel or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings copies and clears them
 * under the lock before it sets the text.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.factory.BindingIds;
import app.feed.items.StepsHeadlineItemModel;

/**
 * Binds a StepsHeadlineItemModel's headline to the text inside the frame. Dirty bit 1 means the model
 * changed and bit 2 means a full rebind.
 */
public class HeadlineFrameBindingImpl extends HeadlineFrameBinding {

	/**
	 * Both tables are null, as set in the static block, so mapBindings finds the frame and the
	 * text only by their binding tags.
	 */
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: model changed, bit 1: full rebind requested
	private long mDirtyFlags;
	private final MaterialTextView headlineText;

	public HeadlineFrameBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Two slots: the frame at index 0 and the headline at 1.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, sparseViews));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		// Only the viewModel id is accepted; any other id returns false and changes no state.
		if (BindingIds.viewModel == variableId) {
			setViewModel((StepsHeadlineItemModel) data);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setViewModel(StepsHeadlineItemModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingIds.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		StepsHeadlineItemModel model = this.viewModel;
		String headline = null;
		// Mask 3 passes on either bit, for example 1 after setViewModel or 2 after invalidateAll.
		// A null model sets null text.
		if ((dirtyFlags & 3L) != 0L) {
			if (model != null) {
				headline = model.getHeadline();
			}
			TextViewBindingAdapter.setText(this.headlineText, headline);
		}
	}

	private HeadlineFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
		// Starts at -1, with every bit set, until invalidateAll below narrows it to 2 so that the
		// first pass binds.
		this.mDirtyFlags = -1;
		this.root.setTag(null);
		this.headlineText = (MaterialTextView) bindings[1];
		this.headlineText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Zero local fields were registered in the constructor, so this always reports no change.
		return false;
	}
}
