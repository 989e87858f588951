/*
 * Abstract binding base for LayoutIds.landscapeCardList, holding its RecyclerView and the
 * LandscapeCardListItemModel it shows. The inflate overloads turn a LayoutInflater call into a
 * binding of this type. A subclass implements setItem to store the model and refresh the list.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.LandscapeCardListItemModel;

public abstract class ContentLandscapeCardsElementBinding extends ViewDataBinding {
	/**
	 * Written by the subclass's setItem and read back by getItem. It is null until a model is set.
	 */
	protected LandscapeCardListItemModel item;

	protected ContentLandscapeCardsElementBinding(Object component, View view, int fieldCount, RecyclerView list) {
		super(component, view, fieldCount);
		this.list = list;
	}
	public abstract void setItem(LandscapeCardListItemModel item);

	public final RecyclerView list;

	/**
	 * Passes the default DataBindingComponent to the four-argument overload. hasParent ends up as
	 * the attach-to-container flag of the inflation.
	 */
	public static ContentLandscapeCardsElementBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent) {
		return inflate(inflater, container, hasParent, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ContentLandscapeCardsElementBinding inflate(LayoutInflater inflater, ViewGroup container, boolean hasParent, Object component) {
		// Throws ClassCastException if LayoutIds.landscapeCardList inflates to anything other than
		// a ContentLandscapeCardsElementBinding subclass.
		return (ContentLandscapeCardsElementBinding) inflateInternal(inflater, LayoutIds.landscapeCardList, container, hasParent, component);
	}

	public LandscapeCardListItemModel getItem() {
		return this.item;
	}
}
