/*
 * Binds an ImageItemViewModel to a card holding an image, a checkbox and a title, and forwards
 * card clicks to the model. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings later takes the flags and pushes the
 * model's image URL, selection and title to the views.
 */
package app.ui.binding10;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callback.OnClickCallback;
import app.di8.BR;
import app.onboarding.items.ImageItemViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public class ImageItemBindingImpl extends ImageItemBinding implements OnClickCallback.Listener {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	/**
	 * Slot 0 is the root card, 1 the image, 2 the checkbox and 3 the title; clearing each tag
	 * marks the view as handled.
	 */
	private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (SmartImageView) bindings[1]
		);
		this.image.setTag(null);
		this.card = (MaterialCardView) bindings[0];
		this.card.setTag(null);
		this.checkBox = (MaterialCheckBox) bindings[2];
		this.checkBox.setTag(null);
		this.titleText = (MaterialTextView) bindings[3];
		this.titleText.setTag(null);
		setRootTag(root);
		// Source id 1 is passed back to onClick, which ignores it because this is the only
		// callback.
		onClickListener = new OnClickCallback(this, 1);
		this.invalidateAll();
	}

	/**
	 * Bit 0x1 marks a new view model and bit 0x2 a full refresh that also attaches the click
	 * listener. The all-ones start is replaced by 0x2 in the constructor.
	 */
	private long dirtyFlags = 0xffffffffffffffffL;
	private final MaterialCardView card;
	private final MaterialCheckBox checkBox;
	private final MaterialTextView titleText;
	private final View.OnClickListener onClickListener;

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only the BR.item id is accepted. Any other id returns false, so the caller knows the
		// variable does not belong to this layout.
		if (BR.item == variableId) {
			setViewModel((ImageItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void onClick(int sourceId, android.view.View callbackArg_0) {
		// The field is read once, so the null check and the call see the same model; a click with
		// no model does nothing.
		final ImageItemViewModel viewModel = this.viewModel;
		boolean viewModelNonNull = (viewModel != null);
		if (viewModelNonNull) {
			viewModel.onItemClick();
		}
	}

	@Override
	public void setViewModel(ImageItemViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		boolean viewModelSelectedGetValue = false;
		String viewModelTitleValue = null;
		String viewModelImage100A3200w = null;
		// Taking and zeroing the flags under the lock means a change that arrives during the pass
		// sets fresh bits and a new rebind, instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final ImageItemViewModel viewModel = this.viewModel;

		if ((dirtyFlags & 0x3L) != 0) {


			// With no model the values fall back to false and null, so the checkbox is unchecked
			// and the image and title adapters get null.
			if ((dirtyFlags & 0x3L) != 0) {
						// read ViewModel.Selected
						viewModelSelectedGetValue = (viewModel != null) ? viewModel.isSelected() : false;
				
						// read ViewModel.Image
						viewModelImage100A3200w = viewModel != null ? viewModel.getImageUrl() : null;
				
						// read ViewModel.Title
						viewModelTitleValue = viewModel != null ? viewModel.getTitle() : null;	}
		}
		// Only a full refresh (0x2) attaches the listener. A model swap alone (0x1) does not need
		// it again, because the listener reads this.viewModel at click time.
		if ((dirtyFlags & 0x2L) != 0) {

			this.card.setOnClickListener(onClickListener);
		}
		// Mask 0x3 covers both bits. For example, flags of 0x1 after setViewModel push the image,
		// checked state and title but skip the listener.
		if ((dirtyFlags & 0x3L) != 0) {

			SmartImageBindings.setUrl(this.image, viewModelImage100A3200w);
			CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelectedGetValue);
			TextViewBindingsKt.setText(this.titleText, viewModelTitleValue);
		}
	}
}
