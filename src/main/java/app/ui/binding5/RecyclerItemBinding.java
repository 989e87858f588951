/*
 * Abstract binding base for LayoutIds.recyclerItem. It exposes the RecyclerView and the
 * BottomInfoImageCardsItemModel it shows. A subclass implements setItem to store the model and
 * fill the list, and static inflate overloads create the binding from a LayoutInflater.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.BottomInfoImageCardsItemModel;

public abstract class RecyclerItemBinding extends ViewDataBinding {
	public final RecyclerView list;
	/**
	 * Written by the subclass's setItem and read by getItem; null before the first set.
	 */
	protected BottomInfoImageCardsItemModel item;

	protected RecyclerItemBinding(Object component, View view, int fieldCount, RecyclerView list) {
		super(component, view, fieldCount);
		this.list = list;
	}

	/**
	 * Uses the default DataBindingComponent. hasParent becomes the attach-to-container flag.
	 */
	public static RecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static RecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// The cast throws unless LayoutIds.recyclerItem inflates to a RecyclerItemBinding
		// subclass.
		return (RecyclerItemBinding) inflateInternal(inflater, LayoutIds.recyclerItem, container, hasParent, component);
	}


	public BottomInfoImageCardsItemModel getItem() {
		return this.item;
	}
	public abstract void setItem(BottomInfoImageCardsItemModel item);
}
