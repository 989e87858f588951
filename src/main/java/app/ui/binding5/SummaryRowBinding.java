/*
 * Abstract binding base for LayoutIds.summaryRow. It exposes no views, only the
 * TextHeaderItemModel that a subclass stores through setItem. Static inflate overloads create it
 * from a LayoutInflater.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.TextHeaderItemModel;

public abstract class SummaryRowBinding extends ViewDataBinding {
	/**
	 * Set by the subclass's setItem and returned by getItem; null until set.
	 */
	protected TextHeaderItemModel item;

	/**
	 * No view references are passed, so the subclass holds all its views privately.
	 */
	protected SummaryRowBinding(Object component, View view, int fieldCount) {
		super(component, view, fieldCount);
	}
	public abstract void setItem(TextHeaderItemModel item);

	public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static SummaryRowBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// The cast throws unless LayoutIds.summaryRow inflates to a SummaryRowBinding subclass.
		return (SummaryRowBinding) inflateInternal(inflater, LayoutIds.summaryRow, container, hasParent, component);
	}

	public TextHeaderItemModel getItem() {
		return item;
	}
}
