/*
 * Abstract binding base for a preview item row. It holds the row's ConstraintLayout container, its
 * SmartImageView and the PdfItemModel view model, which subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;

import app.pdf.preview.PreviewItemModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
	public final ConstraintLayout container;
	public final SmartImageView image;
	/**
	 * Protected so the concrete binding can read it in its click and rebind code.
	 */
	protected PreviewItemModel.PdfItemModel viewModel;

	protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, SmartImageView image, ConstraintLayout container) {
		super(bindingComponent, root, localFieldCount);
		this.image = image;
		this.container = container;
	}

	public abstract void setViewModel(PreviewItemModel.PdfItemModel viewModel);
}
