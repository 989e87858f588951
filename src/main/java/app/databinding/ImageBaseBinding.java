/*
 * Abstract binding base that exposes one SmartImageView as a public final field and passes the
 * other constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageBaseBinding extends ViewDataBinding {
	public final SmartImageView image;

	protected ImageBaseBinding(Object bindingComponent, View root, int localFieldCount, SmartImageView image) {
		super(bindingComponent, root, localFieldCount);
		this.image = image;
	}
}
