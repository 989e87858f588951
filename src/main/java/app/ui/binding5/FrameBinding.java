/*
 * Abstract binding base for LayoutIds.stateFrame, holding its FrameLayout and the StateHolder item
 * it shows. Static inflate overloads create the binding from a LayoutInflater, and a subclass
 * implements setItem to store the item.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.StateHolder;

public abstract class FrameBinding extends ViewDataBinding {
	/**
	 * Set through the subclass's setItem and returned by getItem; null until set.
	 */
	protected StateHolder item;

	protected FrameBinding(Object component, View view, int fieldCount, FrameLayout frame) {
		super(component, view, fieldCount);
		this.frame = frame;
	}
	public abstract void setItem(StateHolder item);

	public final FrameLayout frame;

	/**
	 * Uses the default DataBindingComponent. hasParent is passed on as the attach-to-container
	 * flag.
	 */
	public static FrameBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FrameBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// The cast fails with ClassCastException unless LayoutIds.stateFrame inflates to a
		// FrameBinding subclass.
		return (FrameBinding) inflateInternal(inflater, LayoutIds.stateFrame, container, hasParent, component);
	}

	public StateHolder getItem() {
		return item;
	}
}
