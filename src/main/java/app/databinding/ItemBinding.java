/*
 * Binds one preview list item: the container becomes clickable and the ProgressView2 shows the
 * view state of the attached PdfItemModel. setViewModel marks bit 1 and a full invalidation marks
 * bit 2. executeBindings reads and clears both under the lock, reattaches the click listener only
 * for bit 2 and refreshes progress for either bit. Clicks go through a ClickCallback built with
 * this listener and id 1, and onClick deletes the current model if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import app.binding.ProgressBindings;
import app.injection2.BindingVariables;
import app.injection2.ViewIds;
import app.pdf.preview.PreviewItemModel;
import callback.ClickCallback;
import progress.ViewItem;

public class ItemBinding extends ItemBaseBinding implements ClickCallback.Listener {
	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray viewsWithIds;
	private final ProgressView2 progressView;
	private final View.OnClickListener clickListener;
	private long dirtyFlags;

	public ItemBinding(DataBindingComponent component, View root) {
		// Three slots: 0 is the container, 1 the progress view and 2 the image, which viewsWithIds
		// locates by its view id.
		this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
	}

	private ItemBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (SmartImageView)bindings[2], (ConstraintLayout)bindings[0]);
		this.dirtyFlags = -1L;
		this.container.setTag((Object)null);
		this.progressView = (ProgressView2)bindings[1];
		this.progressView.setTag((Object)null);
		this.setRootTag(root);
		// Created once and reused, so every rebind sets the same listener instance.
		this.clickListener = new ClickCallback(this, 1);
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 2 alone drives a full pass, because executeBindings tests mask 3 for progress
			// and bit 2 for the click listener.
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean handled = true;
		if(BindingVariables.item == variableId) {
			this.setViewModel((PreviewItemModel.PdfItemModel)variable);
		} else {
			handled = false;
		}

		return handled;
	}

	@Override
	public final void onClick(int sourceId, View view) {
		// Reads the field once into a local so the null check and the delete call act on the same
		// object.
		PreviewItemModel.PdfItemModel model = this.viewModel;
		boolean hasModel = false;
		if(model != null) {
			hasModel = true;
		}

		if(hasModel) {
			model.delete();
		}

	}

	@Override
	public void setViewModel(PreviewItemModel.PdfItemModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 1 means only the model changed, so executeBindings refreshes progress but leaves
			// the click listener alone.
			this.dirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(BindingVariables.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty;
		synchronized(this) {
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		PreviewItemModel.PdfItemModel model = this.viewModel;
		ViewItem progress = null;
		// Mask 3 covers bit 1 (model set) and bit 2 (full invalidation). For example, after
		// setViewModel alone dirty is 1, so 1 & 3 = 1 rebinds progress while 1 & 2 = 0 skips the
		// listener.
		long modelDirty = dirty & 3L;
		if(modelDirty != 0L) {
			if(model != null) {
				// With no model, progress stays null and bindProgress receives null.
				progress = model.getViewState();
			}
		}

		if((dirty & 2L) != 0L) {
			this.container.setOnClickListener(this.clickListener);
		}

		if(modelDirty != 0L) {
			ProgressBindings.bindProgress(this.progressView, progress);
		}

	}

	static {
		viewsWithIds = new SparseIntArray();
		includes = null;
		// The image has no binding expression, so it is found by view id into slot 2 rather than
		// by tag.
		viewsWithIds.put(ViewIds.image, 2);
	}
}
