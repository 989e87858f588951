/*
 * Binds an InfiniteCalendarCardsItemModel to a ConstraintLayout holding an image and a
 * RecyclerView. setItem stores the model, sets dirty bit 0 and schedules a rebind. executeBindings
 * then passes the span count and cards to the RecyclerView through RecyclerBindings, and the image
 * URL straight to the SmartImageView.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.braletix.app.style.ui.image.SmartImageView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import app.feed.items.InfiniteCalendarCardsItemModel;

public class ImageListBindingImpl extends ContentInfiniteCalendarCardsElementBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: item changed, bit 1: full rebind requested
	private long mDirtyFlags;
	/**
	 * Mapped index 1. The container at index 0 and the RecyclerView at index 2 are held by the
	 * superclass.
	 */
	private final SmartImageView image;

	public ImageListBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Three mapped views, indices 0 to 2.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, sparseViews));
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
			// Bit 1 alone passes the mask 3, so list, position and image are all reapplied.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean item = true;
		// Other variable ids return false. Data that is not an InfiniteCalendarCardsItemModel
		// fails the cast.
		if (BindingIds.item == variableId) {
			setItem((InfiniteCalendarCardsItemModel) data);
		} else {
			item = false;
		}
		return item;
	}

	@Override
	public void setItem(InfiniteCalendarCardsItemModel item) {
		// Written before the flag lock is taken; the pass reads it after its own snapshot.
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
			// Copy-and-clear under the lock, so an item set mid-pass schedules another pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		InfiniteCalendarCardsItemModel item = this.item;
		List<CardItemModel> items = null;
		int span = 0;
		String imageUrl = null;
		long dirtyAnd = dirtyFlags & 3L;
		// A null item leaves span 0 and both items and imageUrl null. The block below still
		// applies them to the list and image.
		if (dirtyAnd != 0L && item != null) {
			span = item.getSpanCount();
			items = item.getCards();
			imageUrl = item.getImageUrl();
		}
		if (dirtyAnd != 0L) {
			// The value from getSpanCount goes to scrollToPosition before updateItems replaces the
			// cards.
			RecyclerBindings.scrollToPosition(this.recyclerView, span);
			RecyclerBindings.updateItems(this.recyclerView, items);
			// Called on the view itself rather than through SmartImageBindings.setUrl.
			this.image.setUrl(imageUrl);
		}
	}

	private ImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ConstraintLayout) bindings[0]);
		// Every bit stays set until invalidateAll at the end of the constructor swaps in 2 and
		// schedules the first pass.
		this.mDirtyFlags = -1;
		this.recyclerView.setTag(null);
		this.image = (SmartImageView) bindings[1];
		this.image.setTag(null);
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	/**
	 * Zero observable fields were registered, so there is never a field change here.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
