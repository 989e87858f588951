/*
 * Concrete binding for the landscape card list. setItem stores a LandscapeCardListItemModel, sets
 * dirty bit 0 and schedules a rebind. executeBindings then hands the model's span count and card
 * list to the RecyclerView through RecyclerBindings. A FrameLayout at index 0 wraps the list at
 * index 1, and only the list receives data.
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
import app.factory.BindingIds;
import app.feed.items.LandscapeCardListItemModel;
import app.favorite.state.CardEntry;

public class ContentLandscapeCardsElementBindingImpl extends ContentLandscapeCardsElementBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: item changed, bit 1: full rebind requested
	private long mDirtyFlags;
	private final FrameLayout frame;

	public ContentLandscapeCardsElementBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Two mapped views: index 0 is the FrameLayout root and index 1 is the RecyclerView.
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
			// Bit 1 alone still passes the mask 3 in executeBindings, so both list bindings are
			// reapplied.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean item = true;
		// Any other variable id is refused with false. Data of the wrong type fails the cast.
		if (BindingIds.item == variableId) {
			setItem((LandscapeCardListItemModel) data);
		} else {
			item = false;
		}
		return item;
	}

	@Override
	public void setItem(LandscapeCardListItemModel item) {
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
			// Flags are copied and zeroed under the lock, so an item set during this pass
			// schedules a new pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		LandscapeCardListItemModel model = this.item;
		List<CardEntry> items = null;
		int span = 0;
		long dirtyAnd = dirtyFlags & 3L;
		// A dirty pass with a null item skips the reads but still runs the block below, passing
		// span 0 and a null list.
		if (dirtyAnd != 0L && model != null) {
			span = model.getSpanCount();
			items = model.getCards();
		}
		if (dirtyAnd != 0L) {
			// The value from getSpanCount goes to scrollToPosition before updateItems replaces the
			// cards.
			RecyclerBindings.scrollToPosition(this.list, span);
			RecyclerBindings.updateItems(this.list, items);
		}
	}

	private ContentLandscapeCardsElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
		// Overwritten by invalidateAll at the end of the constructor, which also schedules the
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


	/**
	 * Field count 0 means nothing observable is registered, so there are no field changes to
	 * handle.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
