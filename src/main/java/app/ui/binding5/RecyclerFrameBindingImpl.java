/*
 * Binds a BottomInfoImageCardsItemModel to a RecyclerView wrapped in a FrameLayout. setItem stores
 * the model, sets dirty bit 0 and schedules a rebind. executeBindings then gives the list the
 * model's span count and cards through RecyclerBindings. The frame at index 0 receives no values.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.card.model.BottomInfoImageCardItemModel;
import app.factory.BindingIds;
import app.feed.items.BottomInfoImageCardsItemModel;

public class RecyclerFrameBindingImpl extends RecyclerItemBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: item changed, bit 1: full rebind requested
	private long mDirtyFlags;
	/**
	 * Mapped index 0, the wrapper around the list. Only its tag is cleared.
	 */
	private final FrameLayout frame;

	public RecyclerFrameBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Two mapped views: the FrameLayout at 0 and the RecyclerView at 1.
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
			// 2 & 3 is non-zero, so the next pass reapplies position and items.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean item = true;
		// Only the item id returns true. A wrong data type fails the cast with ClassCastException.
		if (BindingIds.item == variableId) {
			setItem((BottomInfoImageCardsItemModel) data);
		} else {
			item = false;
		}
		return item;
	}

	@Override
	public void setItem(BottomInfoImageCardsItemModel item) {
		// Assigned outside the lock; only the dirty bit update is synchronized.
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingIds.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			// Taking and zeroing the flags together keeps a concurrent setItem from being lost; it
			// just schedules one more pass.
			this.mDirtyFlags = 0;
		}
		BottomInfoImageCardsItemModel model = this.item;
		List<BottomInfoImageCardItemModel> items = null;
		int span = 0;
		long dirtyAnd = dirtyFlags & 3L;
		// When the item is null the reads are skipped, but a dirty pass still applies span 0 and a
		// null list below.
		if (dirtyAnd != 0L && model != null) {
			span = model.getSpanCount();
			items = model.getCards();
		}
		if (dirtyAnd != 0L) {
			// The value from getSpanCount is passed to scrollToPosition, and it is applied before
			// updateItems swaps the cards.
			RecyclerBindings.scrollToPosition(this.list, span);
			RecyclerBindings.updateItems(this.list, items);
		}
	}

	private RecyclerFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
		// All bits stay set until invalidateAll at the end replaces them with 2 and schedules the
		// first pass.
		this.mDirtyFlags = -1;
		this.list.setTag(null);
		this.frame = (FrameLayout) bindings[0];
		this.frame.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observable fields registered, no field change is handled.
		return false;
	}
}
