/*
 * Abstract binding base for LayoutIds.textIntro. It exposes four views for the concrete subclass
 * to fill: a ConstraintLayout, an image and two text views, plus the TextIntroItemModel being
 * shown. Static inflate overloads create the binding from a LayoutInflater. Subclasses store the
 * model in setItem and push its values in their binding pass.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.factory.LayoutIds;
import app.feed.items.TextIntroItemModel;

public abstract class ContentTextIntroElementBinding extends ViewDataBinding {
	/**
	 * Set by the subclass's setItem and returned by getItem. It is null before the first set.
	 */
	protected TextIntroItemModel item;

	/**
	 * The four views arrive already cast from the mapped views array. The superclass constructor
	 * receives only the component, the root view and the observable field count.
	 */
	protected ContentTextIntroElementBinding(Object component, View view, int fieldCount, ConstraintLayout root,
	                            SmartImageView image, MaterialTextView titleText, MaterialTextView subtitleText) {
		super(component, view, fieldCount);
		this.root = root;
		this.image = image;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
	public abstract void setItem(TextIntroItemModel item);

	public final ConstraintLayout root;
	public final SmartImageView image;
	public final MaterialTextView subtitleText;

	/**
	 * Delegates with the default DataBindingComponent. hasParent becomes the attach-to-container
	 * flag.
	 */
	public static ContentTextIntroElementBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ContentTextIntroElementBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// The cast requires LayoutIds.textIntro to inflate to an ContentTextIntroElementBinding subclass.
		return (ContentTextIntroElementBinding) inflateInternal(inflater, LayoutIds.textIntro, container, hasParent, component);
	}

	public final MaterialTextView titleText;

	public TextIntroItemModel getItem() {
		return item;
	}
}
