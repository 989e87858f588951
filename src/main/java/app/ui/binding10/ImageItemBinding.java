/*
 * Abstract binding for an image list item. It holds the SmartImageView and the current
 * ImageItemViewModel. Its inflate methods build the layout registered as BindingLayouts.IMAGE_ITEM
 * through the data-binding inflater and cast the result to this type.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.onboarding.di.BindingLayouts;
import app.onboarding.items.ImageItemViewModel;
import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageItemBinding extends ViewDataBinding {
	public final SmartImageView image;

	protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			SmartImageView image) {
		super(_bindingComponent, _root, _localFieldCount);
		this.image = image;
	}

	public abstract void setViewModel(ImageItemViewModel viewModel);

	protected ImageItemViewModel viewModel;
	/**
	 * Passes the application-wide default binding component to the four-argument overload.
	 */
	public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
		return (ImageItemBinding)inflateInternal(inflater, BindingLayouts.IMAGE_ITEM, root, attachToRoot, component);
	}

	/**
	 * Returns the model last stored by a subclass, or null before one is set.
	 */
	public ImageItemViewModel getViewModel() {
		return viewModel;
	}
}
