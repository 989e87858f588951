/*
 * Abstract binding base that exposes a layout's CardView and PhotoView as public final fields and
 * passes everything else to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoCardBinding extends ViewDataBinding {
	public final CardView card;
	public final PhotoView photo;

	protected PhotoCardBinding(Object bindingComponent, View root, int localFieldCount, CardView card, PhotoView photo) {
		super(bindingComponent, root, localFieldCount);
		this.card = card;
		this.photo = photo;
	}
}
