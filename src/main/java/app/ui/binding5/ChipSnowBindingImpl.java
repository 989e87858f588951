/*
 * Binds a CenterTitleChipItemModel to five views: a ConstraintLayout container holding an image, a
 * title text, a chip and a snowfall view. setViewModel stores the model, sets dirty bit 0 and
 * schedules a rebind. executeBindings later reads every model property in one pass and writes URL,
 * icon, text and visibility onto the views. The dirty flags are shared between callers and the
 * binding pass, and the binding's own monitor guards them.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.snow.SnowfallView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ChipBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.home.model2.CenterTitleChipItemModel;
import app.imaging.ImageSource;
import app.text.TextWrapper;
import chips.ChipModel;

public class ChipSnowBindingImpl extends ImageTextBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: view model changed, bit 1: full rebind requested
	private long mDirtyFlags;
	private final Chip chip;
	private final SnowfallView snowfall;

	public ChipSnowBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// mapBindings collects 5 views, so the array the private constructor indexes runs from 0
		// to 4. includes and sparseViews are null, so no included layouts or id-only views are
		// mapped.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, sparseViews));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true from setViewModel or invalidateAll until the scheduled executeBindings
			// pass zeroes the flags.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning replaces any pending bits. Bit 1 alone is enough because executeBindings
			// tests the mask 3, and 2 & 3 = 2 still forces every view to be rewritten.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean viewModel = true;
		// Only the item id is accepted, and any other id returns false without touching the
		// binding. Non-null data that is not a CenterTitleChipItemModel fails the cast with
		// ClassCastException.
		if (BindingIds.item == variableId) {
			setViewModel((CenterTitleChipItemModel) data);
		} else {
			viewModel = false;
		}
		return viewModel;
	}

	@Override
	public void setViewModel(CenterTitleChipItemModel viewModel) {
		// The field is written outside the lock. Only the flag update is synchronized, and
		// executeBindings reads the field after taking its flag snapshot.
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		// Listeners on this binding are told first, because requestRebind only schedules
		// executeBindings rather than running it.
		notifyPropertyChanged(BindingIds.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a setViewModel that arrives during this
			// pass sets fresh bits and triggers another pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		CenterTitleChipItemModel model = this.viewModel;
		ChipModel chipItem = null;
		boolean chipVisible = false;
		boolean titleVisible = false;
		TextWrapper chipText = null;
		String title = null;
		boolean snowVisible = false;
		boolean imageVisible = false;
		ImageSource iconImage = null;
		long dirtyAnd = dirtyFlags & 3L;
		String imageUrl = null;
		if (dirtyAnd != 0L) {
			// With a null model every local keeps its default. The image URL and texts become
			// null, and the image, chip, snowfall and title views are all hidden.
			if (model != null) {
				chipItem = model.getChip();
				snowVisible = model.isSnowVisible();
				title = model.getTitle();
				titleVisible = model.isTitleVisible();
				imageVisible = model.isImageVisible();
				imageUrl = model.getImageUrl();
				chipVisible = model.isChipVisible();
			}
			// Icon and text come from the nested ChipModel. If getChip returns null, the chip icon
			// and text are cleared while chipVisible still follows isChipVisible.
			if (chipItem != null) {
				iconImage = chipItem.getIcon();
				chipText = chipItem.getText();
			}
		}
		if (dirtyAnd != 0L) {
			// Every property is rewritten on each pass, since one dirty bit cannot tell which
			// model property changed.
			SmartImageBindings.setUrl(this.imageView, imageUrl);
			ViewBindingsKt.setVisible(this.imageView, imageVisible);
			ChipBindings.setChipIconFrom(this.chip, iconImage);
			TextViewBindingsKt.setUiText(this.chip, chipText);
			ViewBindingsKt.setVisible(this.chip, chipVisible);
			ViewBindingsKt.setVisible(this.snowfall, snowVisible);
			TextViewBindingAdapter.setText(this.titleView, title);
			ViewBindingsKt.setVisible(this.titleView, titleVisible);
		}
	}

	private ChipSnowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Index order comes from the layout mapping: 0 container, 1 image, 2 title text, 3 chip, 4
		// snowfall.
		super(bindingComponent, root, 0, (SmartImageView) bindings[1],
				(ConstraintLayout) bindings[0], (MaterialTextView) bindings[2]);
		// Sets every bit until invalidateAll at the end of the constructor replaces it with 2 and
		// schedules the first binding pass.
		this.mDirtyFlags = -1;
		this.imageView.setTag(null);
		this.chip = (Chip) bindings[3];
		this.chip.setTag(null);
		this.snowfall = (SnowfallView) bindings[4];
		this.snowfall.setTag(null);
		this.container.setTag(null);
		this.titleView.setTag(null);
		// Records this binding on the root view, after each child tag has been cleared.
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	/**
	 * The zero field count passed to the superclass means no observable fields are tracked, so
	 * there is no field change to react to.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
