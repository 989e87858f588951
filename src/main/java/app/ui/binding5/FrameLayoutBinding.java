/*
 * Abstract binding base for LayoutIds.frameLayout that exposes only its FrameLayout and carries no
 * model variable. The inflate overloads create it from a LayoutInflater.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;

public abstract class FrameLayoutBinding extends ViewDataBinding {
	protected FrameLayoutBinding(Object component, View view, int fieldCount, FrameLayout frame) {
		super(component, view, fieldCount);
		this.frame = frame;
	}
	public final FrameLayout frame;

	/**
	 * Delegates to the four-argument overload with the default DataBindingComponent.
	 */
	public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FrameLayoutBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// Requires LayoutIds.frameLayout to inflate to a FrameLayoutBinding subclass, otherwise
		// the cast throws ClassCastException.
		return (FrameLayoutBinding) inflateInternal(inflater, LayoutIds.frameLayout, container, hasParent, component);
	}
}
